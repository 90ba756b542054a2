/*
 * Fixes BaseResponse's type parameter to VersionInfo; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.ralvanix.icbc.model.response

import androidx.annotation.Keep
import app.model.response.BaseResponse
import com.ralvanix.icbc.model.bean.VersionInfo

@Keep
class VersionResponse : BaseResponse<VersionInfo>()
