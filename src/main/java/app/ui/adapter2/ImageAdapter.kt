/*
 * Adapter for the image viewer pages. Every url gets the frg_view_image_item layout and an
 * ImageViewHolder.
 */
package app.ui.adapter2

import android.view.View

import app.ui.adapter.HeaderFooterAdapter
import app.ui.adapter.holder.ImageViewHolder

import com.ralvanix.icbc.R

class ImageAdapter : HeaderFooterAdapter<String, ImageViewHolder>() {
    override fun createHolder(view: View, viewType: Int): ImageViewHolder {
        return ImageViewHolder(view)
    }

    override fun getBaseItemViewType(position: Int): Int = R.layout.frg_view_image_item
}
