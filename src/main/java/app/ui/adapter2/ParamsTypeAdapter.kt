/*
 * Lists a parameter's attachments and chooses the layout from each item's type. Type "2" gets the
 * file layout and a ParamsTypeViewHolder; any other type gets the image layout and a
 * ParamsTypeImageViewHolder.
 */
package app.ui.adapter2

import android.view.View

import app.ui.adapter.HeaderFooterAdapter
import app.ui.adapter.holder.ParamsTypeImageViewHolder
import app.ui.adapter.holder.ParamsTypeViewHolder
import app.ui.viewholder.BaseViewHolder

import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.ParamsTypeInfo

class ParamsTypeAdapter constructor(private val callback: (String) -> Unit) : HeaderFooterAdapter<ParamsTypeInfo, BaseViewHolder<ParamsTypeInfo>>() {
    override fun createHolder(view: View, viewType: Int): BaseViewHolder<ParamsTypeInfo> {
        // The layout id returned by getBaseItemViewType serves as the view type, so this check
        // must stay in step with that mapping.
        return when (viewType) {
            R.layout.frg_product_detail_attach_item -> ParamsTypeImageViewHolder(view, callback)
            else -> ParamsTypeViewHolder(view)
        }
    }

    override fun getBaseItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            "2" -> R.layout.frg_product_detail_attach_file_item
            else -> R.layout.frg_product_detail_attach_item
        }
    }
}
