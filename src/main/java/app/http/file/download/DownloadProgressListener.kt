package app.http.file.download

/**
 * Download progress, called on OkHttp's thread as the response body is read.
 */
interface DownloadProgressListener {
    fun onProgress(currentLength: Long, totalLength: Long, isDone: Boolean)
}
