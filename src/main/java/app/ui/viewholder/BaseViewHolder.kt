package app.ui.viewholder

import android.util.SparseArray
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import c.k.g_2

open class BaseViewHolder<in T>(view: View) : RecyclerView.ViewHolder(view) {

    private val sparseArray = SparseArray<View>()
    fun <B : ViewDataBinding> getBinding(): B {
        return g_2.a(itemView)
    }

    /**
     * Does nothing by default; subclasses call super first, then fill their own views.
     */
    open fun bind(item: T, position: Int) {

    }
}
