/*
 * Uploads an image file as the multipart part "image", together with a goods code, for server
 * verification, and drives a 0–100 progress value for the UI. Each verify call builds a fresh Api
 * whose client carries a ProgressInterceptor. Its reports reach the handler as messages with what
 * = 100, which map them into 0–50. Once 50 is reached, a 500 ms timer climbs on to 99. Success
 * jumps to 100 and posts the data, while failure posts a null verifyResult. release() stops the
 * timer and drops queued progress messages.
 */
package com.ralvanix.icbc.vm

import android.os.Handler
import android.os.Message
import app.binding.Api
import app.config.AppConfig
import app.http.HttpManager
import app.base.core.data.http.progress.ProgressInterceptor
import app.livedata.SingleLiveEvent
import app.ui.ResponseObserver
import app.base.util.mimeType
import com.orhanobut.logger.Logger
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.icbc.model.bean.GoodsInfo
import com.ralvanix.icbc.model.bean.VerifyResult
import com.ralvanix.icbc.model.response.VerifyResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

class VerifyViewModel(
        private val httpManager: HttpManager
) : BaseBindingViewModel() {

    /**
     * Holds the server data after a success and null after a failure, so observers can tell the
     * two outcomes apart.
     */
    var verifyResult = SingleLiveEvent<VerifyResult?>()

    /**
     * Progress is 0–50 from upload reports, 51–99 from the timer, and 100 on success.
     */
    var progress = SingleLiveEvent<Int>()

    /**
     * The timer subscription is null until 50 is first reached. The handler, the success and error
     * callbacks and release() all use it.
     */
    private var disposable: Disposable? = null
    private var handler = object : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 100) {
                progress.value = msg.arg1
            }

            // the upload only fills the first half; afterwards one timer advances the progress up to 99
            if (msg.what == 100 && msg.arg1 == 50 && disposable?.isDisposed != false) {
                // The guard is true when no timer exists yet or the last one is disposed, so
                // repeated 50 messages don't start a second timer. Going from 50 to 99 takes 49
                // ticks, about 24.5 seconds.
                disposable =
                        Observable.interval(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    if (progress.value == 99) {
                                        disposable?.dispose()
                                    } else {
                                        Logger.e("时间触发器：${progress.value}")
                                        // The !! holds because progress was set to 50 just before
                                        // this timer was created.
                                        progress.value = progress.value!! + 1
                                    }
                                }
            }
        }

    }

    /**
     * Removing the pending what = 100 messages keeps a queued upload report from setting progress,
     * or starting a timer, after release.
     */
    override fun release() {
        super.release()
        disposable?.dispose()
        handler.removeMessages(100)
    }

    fun verify(goodsInfo: GoodsInfo, filePath: String) {
        Logger.e("反向验证：${goodsInfo.code}")
        val file = File(filePath)
        // The media type is derived from the file name by mimeType(), and the file itself becomes
        // the request body.
        val fileReqBody =
            RequestBody.create(MediaType.parse(file.name.mimeType()), file)
        val imgBody = MultipartBody.Part.createFormData("image", file.name, fileReqBody)
        request(createApi(progressListener = object : ProgressInterceptor.Listener {
            override fun onProgress(progress: Long, total: Long) {
                val msg = handler.obtainMessage()
                msg.what = 100
                // Example: 300 of 600 bytes gives 300*100/600 = 50 percent, halved to 25. A
                // finished upload gives 50, which starts the timer. A total of 0 yields 0 instead
                // of dividing by zero.
                msg.arg1 =
                        if (total == 0L) 0
                        else {
                            ((progress * 100 / total).toInt() / 2)
                        }
                handler.sendMessage(msg)
            }
        })
                .getGoodsVerify(imgBody, goodsInfo.code),
                object : ResponseObserver<VerifyResponse>() {
                    override fun onSuccess(response: VerifyResponse) {
                        // Progress goes straight to 100, and the timer is stopped so it cannot
                        // keep counting toward 99.
                        progress.value = 100
                        disposable?.dispose()
                        verifyResult.value = response.data
                    }

                    override fun handleError(e: Throwable, showError: Boolean) {
                        // Only the timer is stopped here, so progress stays at whatever value it
                        // had reached.
                        disposable?.dispose()
                        Logger.e("检验失败")
                        Logger.e(e, e.message ?: "")
                        verifyResult.value = null
                    }
                })
    }


    /**
     * newBuilder copies the shared client's settings into a separate client. The retry setting and
     * progress interceptor therefore apply only to the Api returned here, not to other requests.
     */
    fun createApi(progressListener: ProgressInterceptor.Listener): Api {
        val clientBuilder = httpManager.okHttpClient.newBuilder()
        clientBuilder.retryOnConnectionFailure(true)
        clientBuilder.addInterceptor(ProgressInterceptor(progressListener))


        return Retrofit.Builder()
                .baseUrl(AppConfig.ServerConfig.baseUrl)
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api::class.java)
    }

    companion object
}
