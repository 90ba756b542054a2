/*
 * Fixes BaseResponse's type parameter to VerifyResult, adding no members of its own.
 */
package com.ralvanix.icbc.model.response

import app.model.response.BaseResponse
import com.ralvanix.icbc.model.bean.VerifyResult

class VerifyResponse : BaseResponse<VerifyResult>()
