/*
 * Shows one attachment thumbnail loaded from its url, with the default image while loading and on
 * failure. A tap passes the url to the callback from ParamsTypeAdapter, which
 * ParamsAttachViewHolder uses to open the image viewer at that image.
 */
package app.ui.adapter.holder

import android.view.View

import app.binding2.AbstractLogoBinding
import app.glide.requests.GlideRequestFactory
import app.ui.viewholder.BaseViewHolder

import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.ParamsTypeInfo

class ParamsTypeImageViewHolder(itemView: View, private val callback: (String) -> Unit) : BaseViewHolder<ParamsTypeInfo>(itemView) {
    override fun bind(item: ParamsTypeInfo, position: Int) {
        super.bind(item, position)
        val binding = getBinding<AbstractLogoBinding>()
        GlideRequestFactory.getRequests(itemView.context)
                .load(item.url)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(binding.logoView)
        binding.logoView?.setOnClickListener {
            callback(item.url!!)
        }
    }
}
