/*
 * Resolves a named directory under the app's external files area when external storage is mounted,
 * or else under the internal files path. It creates the directory if it is absent and returns its
 * absolute path as a string.
 */
package app.storage

import android.content.Context
import java.io.File

/**
 * description ：APP 各目录位置工具类
 */
object AppDirectory {
    /**
     * 获取或创建一个存储路径
     *
     * 如果外部存储已挂载，则返回外部存储中应用私有files目录下的dir文件夹，
     * 否则返回内部存储files目录下的dir文件夹
     *
     * @return 指定的文件夹路径
     */
    fun getOrCreateDirectory(
        context: Context,
        dir: String
    ): String {
        val directoryPath = if (StorageState.isExternalStorageMounted()) {
            // The !! throws if getExternalFilesDir returns null, even though the mounted check
            // passed.
            context.getExternalFilesDir(dir)!!.absolutePath
        } else {
            (InternalStorage.getInternalFilesPath(context)
                + File.separator
                + dir)
        }
        val file = File(directoryPath)
        if (!file.exists()) {
            file.mkdirs()
        }
        return directoryPath
    }
}
