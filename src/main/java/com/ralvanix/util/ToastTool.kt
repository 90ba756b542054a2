/*
 * Declares a Context-taking class whose body is only an empty companion object.
 */
package com.ralvanix.util

import android.content.Context

class ToastTool(context: Context) {

    companion object
}
