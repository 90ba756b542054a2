/*
 * Asks the server for the latest version through the injected Api and sets the result on
 * versionInfo for observers. Failures are ignored: handleError is empty, so versionInfo is not set
 * when the request fails.
 */
package com.ralvanix.icbc.vm

import app.binding.Api
import app.livedata.SingleLiveEvent
import app.ui.ResponseObserver
import com.ralvanix.core.model.vm.BaseBindingViewModel
import com.ralvanix.icbc.model.bean.VersionInfo
import com.ralvanix.icbc.model.request.UpdateRequest
import com.ralvanix.icbc.model.response.VersionResponse
import okhttp3.OkHttpClient

class MainViewModel(
    private val api: Api,
    val mOkHttpClient: OkHttpClient
) : BaseBindingViewModel() {

    val versionInfo = SingleLiveEvent<VersionInfo>()

    /**
     * versionName goes unchanged into UpdateRequest.versionCode, and the latest version info returned by the
     * server is posted to versionInfo.
     */
    fun checkVersion(versionName: String){
        request(api.getLatestVersion(
                UpdateRequest(versionCode = versionName)
        ), object : ResponseObserver<VersionResponse>(){
            override fun onSuccess(response: VersionResponse) {
                versionInfo.value = response.data
            }

            // Leaves versionInfo untouched, so observers see nothing at all when the request
            // fails.
            override fun handleError(e: Throwable, showError: Boolean) {
            }
        })
    }
}
