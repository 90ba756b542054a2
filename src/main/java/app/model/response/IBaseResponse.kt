/*
 * Contract that ResponseObserver uses to split successful replies from failures raised as
 * exceptions.
 */
package app.model.response

interface IBaseResponse {

    fun isSuccess(): Boolean

    fun getException(): Throwable
}
