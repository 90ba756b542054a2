/*
 * Downloads a URL to a file through an RxJava chain and reports the result through an optional
 * callback. The request runs on the io scheduler, and the response body is turned into a stream.
 * The stream is written to disk on the computation scheduler, and the outcome is delivered on the
 * main thread. The subscriber is kept in a field so that cancel can dispose the running chain.
 */
package com.ralvanix.core.dependencies.http.file.download

import android.content.Context
import app.http.HttpManager
import app.http.file.download.DownloadProgressListener
import com.app.core.dependencies.http.service.download.DownloadService
import com.app.utils.FileUtils
import com.ralvanix.core.BaseApplication
import com.orhanobut.logger.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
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
        listener: DownloadProgressListener,
        callback: DownloadCallback?,
        saveDir: String,
        fileName: String
    ) {
        Logger.d("下载文件，URL:$url \n保存目录：$saveDir \n文件名：$fileName")
        subscriber = DownloadSubscriber(callback, saveDir, fileName)
        val service = httpClient.createService(DownloadService::class.java, listener)
        service.download(url)
            .subscribeOn(Schedulers.io())
            .map(ResponseToStream)
            .observeOn(Schedulers.computation())
            .doOnNext(StreamFileWriter(saveDir, fileName))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber!!)
    }

    /**
     * This disposes only the subscriber of the latest download call, and it does nothing if
     * download was never called.
     */
    fun cancel() {
        if (subscriber != null) {
            subscriber!!.cancelDownload()
        }
    }

    private class DownloadSubscriber(
        private var callback: DownloadCallback?,
        private val saveDir: String,
        private val fileName: String
    ) : DisposableObserver<InputStream>() {

        fun cancelDownload() {
            dispose()
        }

        /**
         * StreamFileWriter has already written the file in doOnNext before the stream gets here,
         * so there is nothing left to do.
         */
        override fun onNext(inputStream: InputStream) {

        }

        /**
         * Network failures and any exception that StreamFileWriter rethrows end here, and the
         * callback is told of the failure with no file.
         */
        override fun onError(e: Throwable) {
            Logger.d("接收到异常：${e.message}")
            Logger.d(e)
            this.callback?.onComplete(false, null)
        }

        /**
         * This runs on the main thread after the write has finished, so the file at
         * saveDir/fileName is complete.
         */
        override fun onComplete() {
            Logger.d("文件下载完成，${File(saveDir, fileName).absolutePath}")
            this.callback?.onComplete(true, File(saveDir, fileName))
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
                // A missing parent becomes an exception, so the chain fails and onError reports
                // it.
                val parentFile = file.parentFile ?: throw NullPointerException()

                if (!parentFile.exists()) {
                    parentFile.mkdirs()
                }
                FileUtils.writeFile(stream, file.path)

            } catch (e: Exception) {
                Logger.d("文件下载失败，异常：${e.message}")
                Logger.d(e)
                // Rethrowing keeps the failure inside the Rx chain, which routes it to
                // DownloadSubscriber.onError.
                throw e
            }
        }
    }

    /**
     * When isSuccess is true the written file comes with it; when it is false, file is always
     * null.
     */
    interface DownloadCallback {
        fun onComplete(isSuccess: Boolean, file: File?)
    }

}
