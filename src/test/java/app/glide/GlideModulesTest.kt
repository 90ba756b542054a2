package app.glide

import app.glide.okhttp.OkHttpUrlLoader
import app.glide.requests.GlideRequestFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.ralvanix.core.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Glide takes the app's modules: its requests are GlideRequests and URLs load through the OkHttp loader. */
@RunWith(RobolectricTestRunner::class)
class GlideModulesTest {

    @Test
    fun glideHandsBackGlideRequestsAndLoadsUrlsThroughOkHttp() {
        val app = BaseApplication.app
        GlideRequestFactory.getRequests(app).load("http://127.0.0.1/logo.png")
        val loaders = Glide.get(app).registry.getModelLoaders(GlideUrl("http://127.0.0.1/logo.png"))
        assertEquals(listOf(OkHttpUrlLoader::class.java), loaders.map { it.javaClass })
    }
}
