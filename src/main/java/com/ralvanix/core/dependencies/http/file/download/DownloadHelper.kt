package com.ralvanix.core.dependencies.http.file.download

import android.content.Context
import app.http.HttpManager
import com.app.core.dependencies.http.progress.listener.ProgressListener
import com.app.core.dependencies.http.service.download.DownloadService
import com.app.utils.FileUtils
import com.ralvanix.core.BaseApplication
import d.e.b.g_2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import java.io.File
import java.io.InputStream

/**
 * http文件下载助手
 */
class DownloadHelper(context: Context) {

    private var subscriber: DownloadSubscriber? = null
    private val httpClient: HttpManager = HttpManager.getInstance(BaseApplication.app)

    fun download(
        url: String,
        listener: ProgressListener,
        callback: DownloadCallback?,
        saveDir: String,
        fileName: String
    ) {
        g_2.a("下载文件，URL:$url \n保存目录：$saveDir \n文件名：$fileName")
        subscriber = DownloadSubscriber(callback, saveDir, fileName)
        val service = httpClient.createService(DownloadService::class.java, listener)
        service.download(url)
            .subscribeOn(f.a.f0.a.b())
            .map(ResponseToStream)
            .observeOn(f.a.f0.a.a())
            .doOnNext(StreamFileWriter(saveDir, fileName))
            .observeOn(f.a.w.b.a.a())
            .subscribe(subscriber!!)
    }

    fun cancel() {
        if (subscriber != null) {
            subscriber!!.cancelDownload()
        }
    }

    private class DownloadSubscriber(
        private var callback: DownloadCallback?,
        private val saveDir: String,
        private val fileName: String
    ) : f.a.d0.a<InputStream>() {

        fun cancelDownload() {
            a()
        }

        override fun onNext(inputStream: InputStream) {

        }

        override fun onError(e: Throwable) {
            g_2.a("接收到异常：${e.message}")
            g_2.a(e)
            this.callback?.onResult(false, null)
        }

        override fun onComplete() {
            g_2.a("文件下载完成，${File(saveDir, fileName).absolutePath}")
            this.callback?.onResult(true, File(saveDir, fileName))
        }
    }

    private object ResponseToStream : Function<ResponseBody, InputStream> {
        override fun apply(responseBody: ResponseBody): InputStream {
            return responseBody.byteStream()
        }
    }

    private class StreamFileWriter(
        private val saveDir: String,
        private val fileName: String
    ) : Consumer<InputStream> {
        override fun accept(stream: InputStream) {
            try {
                val saveDirFile = File(saveDir)
                if (!saveDirFile.exists()) {
                    saveDirFile.mkdirs()
                }
                val file = File(saveDirFile, fileName)
                if (file.exists()) {
                    file.delete()
                }
                val tempFile = file
                val parentFile = tempFile.parentFile ?: throw NullPointerException()

                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
                FileUtils.writeFile(stream, tempFile.path)

            } catch (e: Exception) {
                g_2.a("文件下载失败，异常：${e.message}")
                g_2.a(e)
            }
        }
    }

    interface DownloadCallback {
        fun onResult(success: Boolean, file: File?)
    }

}
