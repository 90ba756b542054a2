/*
 * Lists a product's parameters. It picks a layout from each item's tempType and then a holder from
 * that layout: single-line, multi-line or attachments.
 */
package app.ui.adapter2

import android.view.View

import app.ui.adapter.HeaderFooterAdapter
import app.ui.adapter.holder.ParamsAttachViewHolder
import app.ui.adapter.holder.ParamsMultiViewHolder
import app.ui.adapter.holder.ParamsSingleViewHolder
import app.ui.viewholder.BaseViewHolder

import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.ParamsInfo

class ProductDetailAdapter : HeaderFooterAdapter<ParamsInfo, BaseViewHolder<ParamsInfo>>() {
    override fun createHolder(view: View, viewType: Int): BaseViewHolder<ParamsInfo> {
        // Any other layout gets the multi-line holder, including the one the base class returns
        // for an unknown tempType.
        return when (viewType) {
            R.layout.frg_product_detail_attach -> ParamsAttachViewHolder(view)
            R.layout.frg_product_detail_single_line -> ParamsSingleViewHolder(view)
            else -> ParamsMultiViewHolder(view)
        }
    }

    override fun getBaseItemViewType(position: Int): Int = when (getItem(position).tempType) {
        "1" -> R.layout.frg_product_detail_single_line
        "2" -> R.layout.frg_product_detail_multi_line
        "3" -> R.layout.frg_product_detail_attach
        else -> super.getBaseItemViewType(position)
    }

    /**
     * Here the adapter position is shifted by the header count before indexing the items.
     * Single-line items are reported as fixed as well.
     */
    override fun isFixedViewType(viewType: Int, position: Int): Boolean =
        super.isFixedViewType(viewType, position) || getItem(position - getHeaderCount()).isSingleLine
}
