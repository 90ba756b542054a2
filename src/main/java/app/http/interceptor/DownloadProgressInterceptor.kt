/*
 * Replaces each response body with one whose source counts the bytes the caller reads and reports
 * them to the listener with the length and an end flag. Counting happens only while the body is
 * read, not inside intercept.
 */
package app.http.interceptor

import app.http.file.download.DownloadProgressListener
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * Reports the bytes read of each response body to the listener.
 */
class DownloadProgressInterceptor(private val listener: DownloadProgressListener) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body() ?: return response
        return response.newBuilder().body(ProgressResponseBody(body, listener)).build()
    }

    private class ProgressResponseBody(private val body: ResponseBody, private val listener: DownloadProgressListener) : ResponseBody() {

        /**
         * Lazy so that body.source() is wrapped once, and each source() call returns the same
         * counting buffer with one running total.
         */
        private val source: BufferedSource by lazy {
            Okio.buffer(object : ForwardingSource(body.source()) {
                var totalRead = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val read = super.read(sink, byteCount)
                    // At end of stream read is -1, so it is not added. A 100-byte body read in two
                    // 50-byte reads reports (50, 100, false), then (100, 100, false), then (100,
                    // 100, true).
                    if (read != -1L) totalRead += read
                    listener.onProgress(totalRead, contentLength(), read == -1L)
                    return read
                }
            })
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}
