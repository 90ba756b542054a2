/*
 * Binds a multi-line parameter row. The title is formatted with title_show into the name view, and
 * getMultiInfo supplies the value text. The item view must carry a data binding for getBinding to
 * succeed.
 */
package app.ui.adapter.holder

import android.view.View

import app.binding2.AbstractNameValueBinding
import app.ui.viewholder.BaseViewHolder

import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.ParamsInfo

class ParamsMultiViewHolder(itemView: View) : BaseViewHolder<ParamsInfo>(itemView) {

    override fun bind(item: ParamsInfo, position: Int) {
        super.bind(item, position)
        val binding = getBinding<AbstractNameValueBinding>()
        binding.nameView.text = itemView.resources.getString(R.string.title_show, item.title)
        binding.valueView.text = item.getMultiInfo()
    }
}
