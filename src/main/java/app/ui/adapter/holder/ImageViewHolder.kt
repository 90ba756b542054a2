/*
 * Loads the bound string as an image into a zoomable PhotoView. The default image shows while
 * loading and stays when the load fails. ImageAdapter uses this holder for every page.
 */
package app.ui.adapter.holder

import android.view.View

import com.ralvanix.icbc.R
import com.ralvanix.widget.photoview.PhotoView

import app.glide.requests.GlideRequestFactory
import app.ui.viewholder.BaseViewHolder

class ImageViewHolder(itemView: View):BaseViewHolder<String>(itemView) {

    override fun bind(item: String, position: Int) {
        super.bind(item, position)
        GlideRequestFactory.getRequests(itemView.context)
                .load(item)
                .placeholder(R.mipmap.default_img)
                .error(R.mipmap.default_img)
                .into(itemView.findViewById<PhotoView>(R.id.photoView))
    }
}
