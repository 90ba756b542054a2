/*
 * Dialog that starts downloading the new version's file once its views exist and installs it on
 * success. startDownload saves the file under the app's APK directory, named by buildApkName,
 * while the progress listener drives the bar and size text. The close icon, hidden for forced
 * updates, and onDestroyView both cancel the download, since its callbacks use this dialog's views
 * and context.
 */
package com.ralvanix.icbc.view.dlg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.config.AppConfig
import app.device.ApkInstaller
import app.device.FormatUtils
import app.http.file.download.DownloadProgressListener
import com.orhanobut.logger.Logger
import com.ralvanix.core.dependencies.http.file.download.DownloadHelper
import com.ralvanix.core.view.dialog.BaseDialogFragment
import com.ralvanix.icbc.R
import com.ralvanix.icbc.model.bean.VersionInfo
import okhttp3.OkHttpClient
import java.io.File
import java.util.UUID

class UpdateDialog constructor(private val versionInfo: VersionInfo,mOkHttpClient: OkHttpClient)
    :BaseDialogFragment(){
    /**
     * No-argument constructor for fragment recreation, with an empty VersionInfo and a new
     * OkHttpClient.
     */
    constructor() : this(VersionInfo(), OkHttpClient())

    override fun getLayoutId(): Int  = R.layout.dlg_update

    lateinit var downloadHelper:DownloadHelper
    lateinit var pBar:ProgressBar
    lateinit var tvProgress:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.define_dialog)
    }

    override fun initViews(view: View) {
        isCancelable = false
        downloadHelper = DownloadHelper(view.context)

        pBar = view.findViewById(R.id.pBar)
        tvProgress = view.findViewById(R.id.tvProgress)
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            downloadHelper.cancel()
            dismiss()
        }

        // a forced update (rule "2") can't be closed
        view.findViewById<ImageView>(R.id.ivClose).visibility = if(versionInfo.versionRule != VersionInfo.FORCE_UPDATE) View.VISIBLE else View.GONE
        startDownload()
    }

    fun startDownload(){
        downloadHelper.download(versionInfo.fileUrl,object:DownloadProgressListener{
            override fun onProgress(currentLength: Long, totalLength: Long, isDone: Boolean) {
                // Percentage from bytes: 5,242,880 of 20,971,520 gives 25.
                pBar.progress = (currentLength * 100f / totalLength).toInt()
                // bytes to MB
                val currentSize = currentLength * 1f / 1048576f
                // 1048576 is 1024 × 1024, so 3,145,728 bytes become 3.0.
                val totalSize = totalLength * 1f / 1048576f
                // post runs the text change on the UI thread.
                tvProgress.post{
                  tvProgress.text = resources.getString(R.string.update_progress, FormatUtils.formatSize(currentSize), FormatUtils.formatSize(totalSize))
                }
                Logger.d("正在下载中，进度${FormatUtils.formatSize(currentSize)}/${FormatUtils.formatSize(totalSize)}")
            }
        },object:DownloadHelper.DownloadCallback{
            override fun onComplete(isSuccess: Boolean, file: File?) {
                // On success the saved file goes to ApkInstaller; a failure is only logged.
                if(isSuccess){
                    ApkInstaller.install(requireContext(),file!!)
                }else{
                    Logger.d("更新失败")
                }
            }

        },AppConfig.getApkDir(requireContext()).absolutePath,buildApkName(versionInfo.fileUrl))
    }

    /**
     * Takes the text after the last slash, so "a/b/app.apk" gives "app.apk"; with no slash,
     * lastIndexOf returns -1 and the whole string is kept, while an empty URL gets a random UUID
     * name ending in .apk.
     */
    fun buildApkName(fileUrl:String):String{
        return if(TextUtils.isEmpty(fileUrl)){
            "${UUID.randomUUID()}.apk"
        }else{
            val lastIndex = fileUrl.lastIndexOf("/")
            fileUrl.substring(lastIndex + 1,fileUrl.length)
        }
    }

    /**
     * downloadHelper is assigned only in initViews, so the isInitialized check keeps cancel from
     * reading an unset lateinit.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Its callbacks need this dialog, so a download can't outlive it.
        if (::downloadHelper.isInitialized) downloadHelper.cancel()
    }


}
