/*
 * Fills a LinearLayout with one equal-width coloured cell per verification level and puts the
 * score title on the current level. Cells up to and including the current one take the current
 * level's colour; later cells take the b3 colour.
 */
package app.ui.verify

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.VerifyLevel

object VerifyLevelBuilder {

    @JvmStatic
    @SuppressLint("Range")
    fun populate(group: LinearLayout, items: Array<VerifyLevel>?) {

        group.removeAllViews()
        if (items == null || items.isEmpty()) {
            return
        }
        val context = group.context
        // With no current level, index falls back to 0, so only the first cell counts as reached.
        val current = items.withIndex().firstOrNull { it.value.isCurrent() }
        val index = current?.index ?: 0
        val currentColor = current?.value?.color ?: ""

        items.forEachIndexed { i, level ->
            val levelView = TextView(context)
            if (level.isCurrent()) {
                levelView.text = level.scoreTitle
            }
            // If the current level's colour string cannot be parsed, each reached cell gets
            // light_color instead. For example, with four levels and the second one current, cells
            // 0 and 1 use the parsed colour and cells 2 and 3 use b3.
            val color = try {
                //解析颜色失败
                if (i <= index) Color.parseColor(currentColor)
                else ContextCompat.getColor(context, R.color.b3)
            } catch (e: Exception) {
                ContextCompat.getColor(context, R.color.light_color)
            }
            levelView.setBackgroundColor(color)
            levelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            levelView.setTextColor(ContextCompat.getColor(context, R.color.white_f))
            // Zero width with weight 1 splits the row evenly among the cells.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            params.weight = 1F
            params.leftMargin = context.resources.getDimensionPixelOffset(R.dimen.divider)
            params.rightMargin = context.resources.getDimensionPixelOffset(R.dimen.divider)
            levelView.setGravity(Gravity.CENTER)
            levelView.layoutParams = params
            group.addView(levelView)
        }
    }
}
