package com.app.utils

import java.io.File
import java.io.InputStream

object FileUtils {

    /**
     * Copies the stream into the file at [path] and closes it; a failure throws.
     */
    @JvmStatic
    fun writeFile(input: InputStream, path: String) {
        input.use { File(path).outputStream().use { out -> it.copyTo(out) } }
    }
}
