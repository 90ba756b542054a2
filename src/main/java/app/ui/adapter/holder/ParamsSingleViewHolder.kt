/*
 * Binds a single-line parameter row. The title is formatted with title_show into tvName, and
 * getSingleInfo goes into tvValue. The item view must carry a TwoTextBinding.
 */
package app.ui.adapter.holder

import android.view.View

import app.binding2.TwoTextBinding
import app.ui.viewholder.BaseViewHolder

import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.ParamsInfo

class ParamsSingleViewHolder(itemView: View) : BaseViewHolder<ParamsInfo>(itemView) {

    override fun bind(item: ParamsInfo, position: Int) {
        super.bind(item, position)
        val binding = getBinding<TwoTextBinding>()
        binding.tvName.text = itemView.resources.getString(R.string.title_show, item.title)
        binding.tvValue.text = item.getSingleInfo()
    }
}
