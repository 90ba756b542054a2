/*
 * Shows one guide page. The bound string is loaded through Glide into the ivLogo view, with a
 * white drawable shown until the image arrives.
 */
package app.ui.adapter.holder

import android.view.View
import android.widget.ImageView

import app.glide.requests.GlideRequestFactory
import app.ui.viewholder.BaseViewHolder

import com.ralvanix.icbc.R

class GuideViewHolder(itemView: View):BaseViewHolder<String>(itemView) {
    override fun bind(item: String, position: Int) {
        super.bind(item, position)
        GlideRequestFactory
                .getRequests(itemView.context)
                .load(item)
                .placeholder(R.drawable.sp_white)
                .into(itemView.findViewById<ImageView>(R.id.ivLogo))
    }
}
