/*
 * Request payload carrying one required inCode string, marked @Keep so code shrinking leaves it
 * intact.
 */
package com.ralvanix.icbc.model.request

import androidx.annotation.Keep

@Keep
class VerifyRequest (var inCode:String)
