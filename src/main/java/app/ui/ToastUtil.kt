/*
 * Builds a centred custom toast from the toast_item layout. It fills in the text and shows the
 * icon only when a drawable id is given.
 */
package app.ui

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.ralvanix.core.R

/**
 * 提示
 */
object ToastUtil {
    fun showToast(context: Context, content: String, resId: Int?, isShort: Boolean) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with no parent, because the toast takes the view as its whole content.
        val itemView = inflater.inflate(R.layout.toast_item, null)
        itemView.findViewById<TextView>(R.id.tvToast)?.text = content
        val iv = itemView.findViewById<ImageView>(R.id.ivToast)?.apply {
            // Hidden first, so a call without resId shows text only.
            visibility = View.GONE
        }

        if (resId != null)
            iv?.apply {
                setImageResource(resId)
                visibility = View.VISIBLE
            }
        Toast(context).apply {
            // Replaces the default toast layout, and isShort picks the short or long duration.
            view = itemView
            duration = if (isShort) {
                Toast.LENGTH_SHORT
            } else {
                Toast.LENGTH_LONG
            }
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
