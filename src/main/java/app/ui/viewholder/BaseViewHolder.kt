/*
 * Base for the app's view holders. bind is a do-nothing hook that subclasses extend, and
 * getBinding returns the data binding already attached to the item view.
 */
package app.ui.viewholder

import android.util.SparseArray
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil

open class BaseViewHolder<in T>(view: View) : RecyclerView.ViewHolder(view) {

    private val sparseArray = SparseArray<View>()
    fun <B : ViewDataBinding> getBinding(): B {
        // Throws when the item view was not inflated through data binding, because getBinding then
        // returns null.
        return DataBindingUtil.getBinding<B>(itemView)!!
    }

    open fun bind(item: T, position: Int) {

    }
}
