/*
 * Tints drawables and mixes two ARGB colours channel by channel.
 */
package com.ralvanix.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object ColorHelper {

    /**
     * A tinted copy of [drawable]; null stays null.
     */
    fun tint(context: Context, drawable: Drawable?, color: Int): Drawable? {
        drawable ?: return null
        // mutate() gives the drawable its own state, so the tint does not reach others that share
        // it. context is not used.
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    /**
     * Mixes each ARGB channel linearly: ratio 0 gives [from], 1 gives [to].
     */
    fun blend(from: Int, to: Int, ratio: Float): Int {
        val inverse = 1 - ratio
        // Each channel is truncated by toInt(): mixing black and white at 0.5 gives 127.5, stored
        // as 127, in each colour channel.
        return Color.argb(
            (Color.alpha(from) * inverse + Color.alpha(to) * ratio).toInt(),
            (Color.red(from) * inverse + Color.red(to) * ratio).toInt(),
            (Color.green(from) * inverse + Color.green(to) * ratio).toInt(),
            (Color.blue(from) * inverse + Color.blue(to) * ratio).toInt()
        )
    }
}
