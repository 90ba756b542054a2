package app.glide.okhttp

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import com.ralvanix.core.BaseApplication
import d.b.a.o.d_2
import java.io.InputStream

class OkHttpGlideModule : d_2() {

    override fun a(context: Context, glide: Glide, registry: Registry) {
        registry.b(GlideUrl::class.java, InputStream::class.java,
                OkHttpUrlLoader.OkHttpUrlLoaderFactory(BaseApplication.get()))
    }

}
