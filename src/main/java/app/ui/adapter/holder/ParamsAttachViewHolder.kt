/*
 * Binds a parameter row whose attachments are listed in a nested RecyclerView through
 * ParamsTypeAdapter. Tapping an image attachment opens the image viewer with every type "1"
 * attachment of the row, starting at the tapped one.
 */
package app.ui.adapter.holder

import android.view.View

import androidx.navigation.Navigation

import app.binding2.AbstractListBinding
import app.icbc.nav.ViewImageFragmentArgs
import app.ui.adapter2.ParamsTypeAdapter
import app.ui.viewholder.BaseViewHolder

import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.ParamsInfo

class ParamsAttachViewHolder(itemView: View) : BaseViewHolder<ParamsInfo>(itemView) {

    override fun bind(item: ParamsInfo, position: Int) {
        super.bind(item, position)
        val binding = getBinding<AbstractListBinding>()
        binding.nameTextView.text = itemView.resources.getString(R.string.title_show, item.title)
        // currentIndex is the selected url's position among the collected images. For example,
        // with attachments of types 1, 2, 1 and the last one selected, the index is 1. With no
        // match it stays 0, and with duplicate urls the last match wins.
        val callback: (String) -> Unit = { selected ->
            val images: MutableList<String> = ArrayList()
            var currentIndex = 0
            item.getAttach().forEach {
                if (it.type == "1") {
                    if (selected == it.url) {
                        currentIndex = images.size
                    }
                    images.add(it.url!!)
                }
            }
            Navigation.findNavController(itemView).navigate(R.id.actionProductToViewImg, ViewImageFragmentArgs(images.toTypedArray(), currentIndex).toBundle())
        }
        val adapter = ParamsTypeAdapter(callback)
        adapter.setItems(item.getAttach())
        binding.recyclerView.adapter = adapter
    }
}
