/*
 * Looks up goods base info for a scanned outer code through the injected Api and sets the response
 * data, which may be null, on goodsInfo.
 */
package com.ralvanix.icbc.vm

import app.binding.Api
import app.livedata.SingleLiveEvent
import app.ui.ResponseObserver
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.icbc.model.bean.GoodsInfo
import com.ralvanix.icbc.model.request.GoodsInfoRequest
import com.ralvanix.icbc.model.response.GoodsInfoResponse

class ScanViewModel(private val api: Api) : BaseBindingViewModel() {

    val goodsInfo = SingleLiveEvent<GoodsInfo?>()

    fun queryGoods(outCode: String){
        request(api.getGoodsBaseInfo(GoodsInfoRequest(outCode)), object : ResponseObserver<GoodsInfoResponse>(){
            override fun onSuccess(response: GoodsInfoResponse) {
                goodsInfo.value = response.data
            }

            override fun handleError(e: Throwable, showError: Boolean) {
                // showMessage receives the error text, or an empty string when the throwable has
                // none, and a callback that calls finish().
                showMessage(e.message?:"") { finish() }
            }
        })
    }
}
