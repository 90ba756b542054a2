/*
 * Adapter for the guide pages. Every item uses the frg_guide_item layout and is bound by a
 * GuideViewHolder that loads the string as an image.
 */
package app.ui.adapter2

import android.view.View

import app.ui.adapter.HeaderFooterAdapter
import app.ui.adapter.holder.GuideViewHolder

import com.ralvanix.icbc.R

class GuideAdapter : HeaderFooterAdapter<String, GuideViewHolder>() {
    override fun createHolder(view: View, viewType: Int): GuideViewHolder {
        return GuideViewHolder(view)
    }

    override fun getBaseItemViewType(position: Int): Int = R.layout.frg_guide_item
}
