/*
 * Base for screens that take a photo with an external camera app. checkCameraPermissions requests
 * whatever is missing. A full grant comes back through onRequestPermissionsResult to
 * retryPermissions, which checks again and launches the camera. launchCamera creates a new JPEG
 * file and passes its URI to the camera. onActivityResult then hands that file's path to
 * onImageCaptured, or calls onCaptureCancelled. imageFile is the state shared between launch and
 * result, so it is also saved and restored with the instance state.
 */
package com.ralvanix.icbc.view.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.ViewDataBinding
import app.storage.AppDirectory
import com.ralvanix.core.view.BaseBindingFragment
import java.io.File
import java.util.UUID

abstract class ImageFragment<T : ViewDataBinding> : BaseBindingFragment<T>() {
    /**
     * Set only by launchCamera or by restore in onCreate. onActivityResult reads it with !!.
     */
    private var imageFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app may outlive this process, so the file it writes to is kept in the state.
        savedInstanceState?.getString("imageFile")?.let { imageFile = File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored when no capture has started.
        imageFile?.let { outState.putString("imageFile", it.path) }
    }

    /**
     * Runs only after every requested permission is granted. By default it checks again, which now
     * reaches launchCamera.
     */
    open fun retryPermissions() {
        checkCameraPermissions()
    }

    fun checkCameraPermissions() {
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
        )
        // One missing permission is enough to request the whole set again.
        if (!hasPermissions(permissions))
            requestRequiredPermissions(permissions)
        else
            launchCamera()
    }

    /*启动相机*/
    private fun launchCamera() {
        val dir = AppDirectory.getOrCreateDirectory(requireContext(), "file/image")
        val imageDir = File(dir)
        if (!imageDir.exists())
            imageDir.mkdirs()
        // The random UUID name gives each capture a new file, such as <uuid>.jpg, in the
        // file/image directory.
        val fileName = UUID.randomUUID().toString() + ".jpg"
        imageFile = File(imageDir, fileName)
        val photoURI = getUriForFile(imageFile!!)
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        }
        startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE)
    }

    /*根据文件获得uri*/
    private fun getUriForFile(file: File): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                requireContext().applicationContext, "com.ralvanix.icbcapp.fileprovider", file
            )
        } else {
            Uri.fromFile(file)
        }
    }

    /**检查是否有权限[permissions]**/
    fun hasPermissions(permissions: Array<String>): Boolean {
        // Returns false at the first permission not granted. An empty array gives true.
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(), permission
                ) != PackageManager.PERMISSION_GRANTED
            )
                return false
        }

        return true
    }

    /*请求必须的权限*/
    fun requestRequiredPermissions(permissions: Array<String>) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE)
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a result that is not OK, goes to onCaptureCancelled.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onImageCaptured(imageFile!!.absolutePath)
        } else {
            onCaptureCancelled()
        }
    }

    private companion object {
        private const val PERMISSIONS_REQUEST_CODE = 0x3E8
        private const val CAMERA_REQUEST_CODE = 100
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty results mean the request was cancelled, which grants nothing.
        if (requestCode == PERMISSIONS_REQUEST_CODE && grantResults.isNotEmpty()) {
            // Stops at the first denied entry and reports only that permission. The camera retry
            // happens only when every entry is granted.
            grantResults.forEachIndexed { index, i ->
                if (grantResults[index] != PackageManager.PERMISSION_GRANTED) {
                    onPermissionDenied(permissions[index])
                    return
                }
            }
            retryPermissions()
        }
    }

    @CallSuper
    open fun onPermissionDenied(permission: String) {

    }

    @CallSuper
    open fun onCaptureCancelled() {

    }

    @CallSuper
    open fun onImageCaptured(filePath: String) {
    }


}
