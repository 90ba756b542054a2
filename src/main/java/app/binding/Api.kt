/*
 * Retrofit service contract for the app's backend. Each method maps to a POST endpoint and returns
 * an RxJava Observable that emits the parsed response. ViewModelFactory builds the implementation
 * through ServiceFactory and passes it to the view models.
 */
package app.binding

import com.ralvanix.icbc.model.request.GoodsInfoRequest
import com.ralvanix.icbc.model.request.UpdateRequest
import com.ralvanix.icbc.model.response.GoodsInfoResponse
import com.ralvanix.icbc.model.response.GuideResponse
import com.ralvanix.icbc.model.response.VerifyResponse
import com.ralvanix.icbc.model.response.VersionResponse

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface Api {

    @POST("app/getBootPageInfo")
    fun getBootPageInfo(): Observable<GuideResponse>

    @POST("app/getGoodsBaseInfo")
    fun getGoodsBaseInfo(@Body request: GoodsInfoRequest): Observable<GoodsInfoResponse>

    /**
     * The image goes as a multipart part, while inCode travels as a URL query parameter rather
     * than in the body.
     */
    @POST("app/getGoodsVerify")
    @Multipart
    fun getGoodsVerify(@Part file: MultipartBody.Part, @Query("inCode") inCode: String): Observable<VerifyResponse>

    @POST("app/latest-version")
    fun getLatestVersion(@Body request: UpdateRequest): Observable<VersionResponse>
}
