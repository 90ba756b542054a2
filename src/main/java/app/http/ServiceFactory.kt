package app.http

import app.config.AppConfig
import app.http.converter.factory.core.ResponseConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ServiceFactory(private var okHttpClient: OkHttpClient) {

    fun <T> createDefaultService(clz: Class<T>): T {
        return createService(clz)
    }

    fun <T> createService(service: Class<T>, url: String = AppConfig.ServerConfig.baseUrl): T {
        return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
                .create(service)
    }
}
