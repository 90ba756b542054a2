/*
 * Gives Glide a model loader that turns any GlideUrl into an OkHttpStreamFetcher bound to one
 * OkHttp client. The factory takes that client from its constructor. By default the client is the
 * one held by HttpManager, fetched once by the companion with double-checked locking and kept in a
 * volatile field. Every loader built by a factory shares its client.
 */
package app.glide.okhttp

import android.app.Application
import app.http.HttpManager
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import okhttp3.Call
import java.io.InputStream

class OkHttpUrlLoader(private var client: Call.Factory) : ModelLoader<GlideUrl, InputStream> {

    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
        // The GlideUrl itself serves as the cache key, and each load gets its own fetcher.
        return ModelLoader.LoadData(model, OkHttpStreamFetcher(client, model))
    }

    override fun handles(model: GlideUrl): Boolean {
        // Accepts every GlideUrl.
        return true
    }

    class OkHttpUrlLoaderFactory(app: Application, private var client: Call.Factory = getClient(app)) :
            ModelLoaderFactory<GlideUrl, InputStream> {

        companion object {

            @Volatile
            private var instance: Call.Factory? = null

            // Lazily shares the application's OkHttp client
            fun getClient(app: Application): Call.Factory {
                if (instance == null) {
                    synchronized(this) {
                        // The second check under the lock keeps threads that raced past the first
                        // check from assigning again.
                        if (instance == null) {
                            instance = HttpManager.getInstance(app).okHttpClient
                        }
                    }
                }
                return instance!!
            }
        }

        /**
         * Nothing is released, because the client is shared.
         */
        override fun teardown() {

        }

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return OkHttpUrlLoader(client)
        }

    }

}
