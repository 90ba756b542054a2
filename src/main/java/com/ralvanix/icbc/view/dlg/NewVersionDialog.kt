/*
 * Dialog offering a new version: it shows the version's updateInfo text, and its update button
 * passes the same VersionInfo to the caller's callback before closing. Back presses and outside
 * taps can't cancel it, and for a forced update the close icon is hidden, leaving the update
 * button as the only way out.
 */
package com.ralvanix.icbc.view.dlg

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.VersionInfo

class NewVersionDialog constructor(private val versionInfo: VersionInfo,
                                   private val callback:(VersionInfo)->Unit)
    :BaseDialogFragment(){
    /**
     * Fragment recreation needs a no-argument constructor; this one uses an empty VersionInfo and
     * a callback that does nothing.
     */
    constructor() : this(VersionInfo(), {})

    override fun getLayoutId(): Int  = R.layout.dlg_new_version

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun initViews(view: View) {
        isCancelable = false

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvInfo).text = versionInfo.updateInfo
        view.findViewById<Button>(R.id.btnUpdate).setOnClickListener {
            callback(versionInfo)
            dismiss()
        }

        // a forced update (rule "2") can't be closed
        view.findViewById<ImageView>(R.id.ivClose).visibility = if(versionInfo.versionRule != VersionInfo.FORCE_UPDATE) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
