/*
 * Calling loadGuide fetches the boot page info through the injected Api and sets the returned
 * string list on data. On failure it calls data.clear() and shows no message.
 */
package com.ralvanix.icbc.vm

import app.binding.Api
import app.livedata.SingleLiveEvent
import app.ui.ResponseObserver
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.icbc.model.response.GuideResponse

class GuideViewModel(
    private val api: Api
) : BaseBindingViewModel() {

    val data = SingleLiveEvent<ArrayList<String>>()

    fun loadGuide() {
        request(api.getBootPageInfo(), object : ResponseObserver<GuideResponse>() {
            override fun onSuccess(response: GuideResponse) {
                data.value = response.data
            }

            override fun handleError(e: Throwable, showError: Boolean) {
                data.clear()
            }
        })
    }
}
