package com.app.core.dependencies.http.service.download

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    /**
     * Streams the file at [url] (absolute, or relative to the base URL).
     */
    @Streaming
    @GET
    fun download(@Url url: String): Observable<ResponseBody>
}
