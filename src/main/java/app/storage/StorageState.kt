/*
 * Reports whether primary external storage is mounted, by comparing its state with MEDIA_MOUNTED.
 */
package app.storage

import android.os.Environment

/**
 * 存储状态
 */
object StorageState {
    fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }
}
