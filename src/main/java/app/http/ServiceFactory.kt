/*
 * Creates Retrofit service implementations over a given OkHttp client, with Gson conversion and
 * RxJava2 call adapters. The base URL defaults to the configured server URL and can be overridden
 * per service.
 */
package app.http

import app.config.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ServiceFactory(private var okHttpClient: OkHttpClient) {

    fun <T> createDefaultService(clz: Class<T>): T {
        return createService(clz)
    }

    fun <T> createService(service: Class<T>, url: String = AppConfig.ServerConfig.baseUrl): T {
        // A new Retrofit instance is built on every call, and all of them share the injected
        // client.
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(service)
    }
}
