/*
 * Two-string request payload kept intact by @Keep; systemType defaults to "1" and versionCode is
 * required.
 */
package com.ralvanix.icbc.model.request

import androidx.annotation.Keep

@Keep
class UpdateRequest (var systemType:String = "1", var versionCode:String)
