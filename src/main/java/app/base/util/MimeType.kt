package app.base.util

import android.webkit.MimeTypeMap

/**
 * The MIME type of a file name by its extension, "application/octet-stream" when unknown.
 */
fun String.mimeType(): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(substringAfterLast('.', "").lowercase()) ?: "application/octet-stream"
