/*
 * Declares the view callbacks fragments implement. Every method has an empty default, so
 * implementers override only what they use.
 */
package com.ralvanix.core.view

import androidx.annotation.StringRes

interface BaseView {

    /**
     * @param showLong 默认true
     */
    fun toast(@StringRes msgId: Int, showLong: Boolean = true) {

    }

    /**
     * @param showLong 是否长时间显示
     */
    fun toast(msg: String, showLong: Boolean) {

    }

    /**
     * 隐藏
     */
    fun hide(message: String? = null) {
    }

    /**
     * 显示loading
     */
    fun showLoading(message: String = "", msg: String? = null) {
    }

    /**
     * 返回时调用
     */
    fun onBackPressed() {
    }

    /**
     * Error categories read by handleError, where only EMPTY shows the empty view.
     */
    enum class ErrType {
        /**
         * 数据为空, 对应emptyView可见
         */
        EMPTY,

        /**
         * 网络错误
         */
        NET_ERR,

        /**
         * 一般异常
         */
        ERR,

        /**
         * 未知异常
         */
        UNKNOWN_ERR
    }
}
