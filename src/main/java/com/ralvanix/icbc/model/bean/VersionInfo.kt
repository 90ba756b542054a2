/*
 * Describes an available app version and its download file; the companion constants are the string
 * codes for no, optional and forced update.
 */
package com.ralvanix.icbc.model.bean

/**
 * @name VersionInfo
 */
class VersionInfo (var versionCode: String = "",
                   var versionRule: String = "",
                   var updateInfo: String = "",
                   var fileUrl: String= ""
){
    companion object{
        const val NO_UPDATE = "0"   //无版本更新
        const val HAS_UPDATE = "1"  //有版本更新
        const val FORCE_UPDATE = "2"    //强制更新
    }
}
