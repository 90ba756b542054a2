/*
 * Response whose payload wraps one CategoryInfo; getInfo returns null when data is absent.
 */
package com.ralvanix.icbc.model.response

import com.ralvanix.core.model.response.BaseResponse
import com.ralvanix.icbc.model.bean.CategoryInfo

class CategoryResponse : BaseResponse<CategoryResponse.Data>() {

    data class Data(
        var report:CategoryInfo
    )
    fun getInfo(): CategoryInfo? {
        return data?.report
    }
}
