package com.ralvanix.icbc.model.bean

/**
 * @name VerifyResult
 */
class VerifyResult(var matching: Int = 0,//匹配度
                   var title: String = "",
                   var classify : String = "",
                   var level: Array<VerifyLevel>? = null,
                   var className : String = ""
)
