/*
 * Wraps each outgoing request body so that its bytes, as they are written to the network, report a
 * running count and the body's length to the listener. Requests without a body pass through
 * untouched.
 */
package app.base.core.data.http.progress

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio

/**
 * Reports the bytes written of each request body (uploads) to the listener.
 */
class ProgressInterceptor(private val listener: Listener) : Interceptor {

    interface Listener {
        fun onProgress(progress: Long, total: Long)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A request with no body has nothing to count, so it goes on unchanged.
        val body = request.body() ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().method(request.method(), ProgressRequestBody(body)).build())
    }

    private inner class ProgressRequestBody(private val body: RequestBody) : RequestBody() {

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            // Each write that passes through adds its byte count before reporting, so reports grow
            // toward total, which is -1 when the body's length is unknown.
            val counting = Okio.buffer(object : ForwardingSink(sink) {
                var written = 0L

                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    listener.onProgress(written, total)
                }
            })
            body.writeTo(counting)
            // Flushing pushes the last buffered bytes through the counting sink, so the final
            // report is sent.
            counting.flush()
        }
    }
}
