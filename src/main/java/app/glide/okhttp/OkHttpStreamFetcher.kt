/*
 * Fetches a GlideUrl's bytes over an OkHttp call and hands Glide the response body as a stream.
 * loadData copies the URL and its headers into a request, stores Glide's callback and enqueues the
 * call with this object as OkHttp's callback. onResponse or onFailure later reports the result.
 * cancel aborts the call in flight, and cleanup closes the stream and body kept from the response.
 */
package app.glide.okhttp

import app.device.safeClose
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.ContentLengthInputStream
import com.bumptech.glide.util.Preconditions
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException
import java.io.InputStream

class OkHttpStreamFetcher(
        private var client: Call.Factory, private var url: GlideUrl) : DataFetcher<InputStream>, Callback {

    private var stream: InputStream? = null
    private var responseBody: ResponseBody? = null
    private var callback: DataFetcher.DataCallback<in InputStream>? = null

    /**
     * Volatile so that a cancel from another thread sees the call assigned in loadData.
     */
    @Volatile
    private var call: Call? = null

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun cleanup() {
        stream?.safeClose()
        responseBody?.safeClose()
        // After this, a late onResponse or onFailure reaches no callback, because both use safe
        // calls.
        callback = null
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun cancel() {
        call?.cancel()
    }

    override fun onFailure(call: Call, e: IOException) {
        callback?.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is kept even when the response fails, so cleanup can close it.
        responseBody = response.body()
        if (response.isSuccessful) {
            Preconditions.checkNotNull(responseBody)
            val contentLength = responseBody!!.contentLength()
            // The body stream is wrapped together with the length the body reports.
            stream = ContentLengthInputStream.obtain(responseBody!!.byteStream(), contentLength)
            callback?.onDataReady(
                    stream!!
            )
        } else {
            // A status outside the success range is reported as an HttpException carrying the
            // message and the status code.
            callback?.onLoadFailed(
                    HttpException(response.message(), response.code())
            )
        }
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        val requestBuilder = Request.Builder()
        requestBuilder.url(url.toStringUrl())
        for ((key, value) in url.headers) {
            requestBuilder.addHeader(key, value)
        }
        val request = requestBuilder.build()
        // The callback is stored before the call is enqueued, so a fast response still finds it.
        this.callback = callback

        call = client.newCall(request)
        call?.enqueue(this)
    }
}
