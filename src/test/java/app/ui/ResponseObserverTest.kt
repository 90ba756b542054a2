package app.ui

import app.binding.Api
import app.http.ServiceFactory
import com.ralvanix.icbc.model.request.GoodsInfoRequest
import com.ralvanix.icbc.model.response.GoodsInfoResponse
import com.ralvanix.icbc.stubs.StubServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ConnectException

/** A failed envelope and a refused connection both reach handleError, with the network flag only for the second. */
@RunWith(RobolectricTestRunner::class)
class ResponseObserverTest {

    private class Recorder : ResponseObserver<GoodsInfoResponse>() {
        val calls = mutableListOf<Any>()
        override fun onSuccess(t: GoodsInfoResponse) { calls += t }
        override fun handleError(e: Throwable, isNetworkError: Boolean) { calls += e to isNetworkError }
    }

    private fun query(server: StubServer, code: String): Recorder {
        val api = ServiceFactory(OkHttpClient()).createService(Api::class.java, server.baseUrl())
        return Recorder().also { api.getGoodsBaseInfo(GoodsInfoRequest(code)).blockingSubscribe(it) }
    }

    @Test
    fun failedEnvelopeAndRefusedConnectionReachHandleError() {
        val server = StubServer.start(0, null)
        val found = query(server, "6901234567890").calls.single() as GoodsInfoResponse
        assertEquals("IC0001", found.data!!.code)

        val (failure, network) = query(server, "no-such-code").calls.single() as Pair<*, *>
        assertTrue((failure as Throwable).message!!.isNotEmpty())
        assertEquals(false, network)

        server.stop()
        val (refused, refusedIsNetwork) = query(server, "6901234567890").calls.single() as Pair<*, *>
        assertTrue(refused is ConnectException)
        assertEquals(true, refusedIsNetwork)
    }
}
