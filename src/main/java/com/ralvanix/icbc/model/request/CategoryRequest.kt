/*
 * Request model adding only a code string to BaseRequest.
 */
package com.ralvanix.icbc.model.request

import com.ralvanix.core.model.request.BaseRequest

data class CategoryRequest(var code:String):BaseRequest
