package app.model.response

/**
 * Counts as successful only when code is "0", its default; a failure turns message into a
 * RuntimeException.
 */
open class BaseResponse<T>(var message: String = "", var code: String = "0", var data: T? = null) : IBaseResponse {

    override fun isSuccess(): Boolean = "0" == code

    override fun getException(): RuntimeException = RuntimeException(message)
}
