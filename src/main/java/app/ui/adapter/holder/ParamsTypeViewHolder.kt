/*
 * Shows a file attachment by name and opens its url with an ACTION_VIEW intent when the row is
 * tapped.
 */
package app.ui.adapter.holder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.view.View

import app.binding2.AbstractLogoNameBinding
import app.ui.viewholder.BaseViewHolder

import com.ralvanix.icbc.model.bean.ParamsTypeInfo

class ParamsTypeViewHolder(itemView: View) : BaseViewHolder<ParamsTypeInfo>(itemView) {

    override fun bind(item: ParamsTypeInfo, position: Int) {
        super.bind(item, position)
        val binding = getBinding<AbstractLogoNameBinding>()
        binding.nameView.text = item.name
        itemView.setOnClickListener {
            val uri = Uri.parse(item.url!!)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Passing the app's package name as the browser application id lets a browser reuse
            // one tab for links opened from this app, rather than opening a new tab each time.
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, itemView.context.packageName)
            // When no installed app opens the url, such as one with an unknown scheme, the tap does
            // nothing.
            try {
                itemView.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
