package com.ralvanix.widget.photoview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The image view of the image viewer's pages (frg_view_image_item); callers use it as a plain ImageView.
 */
class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        AppCompatImageView(context, attrs, defStyle)
