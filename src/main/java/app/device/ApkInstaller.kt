/*
 * Hands an APK file to the system installer through an ACTION_VIEW intent typed as a package
 * archive, using a FileProvider content Uri from Android N on and a plain file Uri before it.
 */
package app.device

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

object ApkInstaller {
    fun install(context: Context?, file: File?) {
        // A file that does not exist ends the call with no intent sent; the file itself must not
        // be null.
        if (!file!!.exists()) {
            return
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val data: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val grantedUriFlags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            intent.addFlags(grantedUriFlags)
            // The authority must match a FileProvider declared for this package, or getUriForFile
            // fails.
            val authority = context!!.packageName + ".fileprovider"
            data = FileProvider.getUriForFile(context, authority, file)
        } else {
            data = Uri.fromFile(file)
        }
        intent.setDataAndType(
            data,
            "application/vnd.android.package-archive"
        ) //数据类型为apk
        context?.startActivity(intent)
    }
}
