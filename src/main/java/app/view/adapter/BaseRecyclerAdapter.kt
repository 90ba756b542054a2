package app.view.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * description :  通用RecyclerView适配器
 */
abstract class BaseRecyclerAdapter<V : RecyclerView.ViewHolder> : RecyclerView.Adapter<V>()
