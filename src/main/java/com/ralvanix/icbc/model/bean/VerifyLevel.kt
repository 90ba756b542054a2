/*
 * One scoring band with its end score, title and colour; isCurrent is true only when flag equals
 * "1".
 */
package com.ralvanix.icbc.model.bean

/**
 * @name VerifyLevel 评分等级
 */
data class VerifyLevel(var endScore: Int = 0,
                       var scoreTitle: String = "",
                       var color: String = "",
                       var flag: String = "1"
){
    fun isCurrent(): Boolean{
        return "1" == flag
    }
}
