package com.ralvanix.core.model.vm

import app.livedata.SingleLiveEvent
import com.ralvanix.core.view.BaseView

/**
 * The screen state that BaseBindingFragment observes: dialogs, toasts, errors, hide and finish.
 */
open class BaseBindingViewModel : BaseViewModel() {

    val state = SingleLiveEvent<DialogData>()
    val toastMessage = SingleLiveEvent<ToastData>()
    val finish = SingleLiveEvent<Unit>()
    val message = SingleLiveEvent<MessageData>()
    val hide = SingleLiveEvent<Unit>()
    val errMessage = SingleLiveEvent<ErrData>()

    /**
     * A tip dialog with [msg]; its button runs [action].
     */
    fun showMessage(msg: String, action: () -> Unit) {
        state.value = DialogData(isTip = true, message = msg, tipAction = action)
    }

    /**
     * Leaves the screen (BaseBindingFragment navigates up).
     */
    fun finish() {
        finish.value = Unit
    }

    data class ErrData(
        val errType: BaseView.ErrType,
        val message: String? = null,
        val subMessage: String? = null,
        val traceId: String? = null,
        val finalAction: (() -> Unit)? = null,
        val tag: String? = null,
        val e: Exception? = null
    )

    data class MessageData(val msg: String? = null, val msgId: Int? = null, val showLong: Boolean = true)

    data class ToastData(val msgId: Int? = null, val msg: String? = null, val showLong: Boolean = true)

    /**
     * A tip dialog (isTip) takes tipTitle as its title and title as its button text; a common
     * dialog takes title, okWords and cancelWords. byId reads the *Id fields; messageIdArgs
     * Int.MAX_VALUE means no format argument.
     */
    data class DialogData(
        val isTip: Boolean = false,
        val byId: Boolean = false,
        val message: String = "",
        val messageId: Int = 0,
        val messageIdArgs: Int = Int.MAX_VALUE,
        val title: String? = null,
        val titleId: Int? = null,
        val tipTitle: String? = null,
        val tipTitleId: Int? = null,
        val tipAction: (() -> Unit)? = null,
        val okWords: String? = null,
        val okWordsId: Int? = null,
        val okAction: (() -> Unit)? = null,
        val cancelWords: String? = null,
        val cancelWordsId: Int? = null,
        val cancelAction: (() -> Unit)? = null
    )
}
