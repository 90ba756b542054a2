package com.ralvanix.jni

import java.security.MessageDigest

object JniTool {

    /**
     * The lower-case hex MD5 of the UTF-8 bytes of [source].
     */
    @JvmStatic
    fun MD5(source: String): String =
        MessageDigest.getInstance("MD5").digest(source.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
