/*
 * Supplies the absolute path of the app's internal files directory.
 */
package app.storage

import android.content.Context

object InternalStorage {
    /**
     * 内部存储文件位置
     */
    fun getInternalFilesPath(context: Context): String {
        return context.filesDir.absolutePath
    }
}
