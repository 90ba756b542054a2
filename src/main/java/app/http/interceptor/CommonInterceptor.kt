package app.http.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The network interceptor HttpManager adds for every call; it passes the request on unchanged.
 */
class CommonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
