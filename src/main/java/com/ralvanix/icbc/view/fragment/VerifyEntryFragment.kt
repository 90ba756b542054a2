/*
 * Shows a category's big and small names and its image, and takes a photo for verification.
 * Tapping the button either launches the camera app, which writes to a fresh file, or, when a
 * permission is missing, goes to ScanPermissionFragment. That screen returns here with toCamera
 * true, so the click is repeated automatically. A successful capture navigates to the verify
 * destination with the file path and the category info. The target file survives state saves so
 * the result can still find it.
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
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralvanix.common.utils.FileUtils
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R
import com.ralvanix.icbc.databinding.FrgVerifyEntryBinding
import com.ralvanix.icbc.view.aty.VerifyAtyArgs
import java.io.File
import java.util.UUID

class VerifyEntryFragment:BaseBindingFragment<FrgVerifyEntryBinding>() {

    private val args by navArgs<VerifyEntryFragmentArgs>()

    /**
     * takePhoto sets this before the camera starts, and onActivityResult reads it. A non-null
     * value also marks that a photo was already requested.
     */
    private var imageFile: File?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera app may outlive this process, so the file it writes to is kept in the state.
        savedInstanceState?.getString("imageFile")?.let { imageFile = File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imageFile?.let { outState.putString("imageFile", it.path) }
    }

    override fun initView() {
        super.initView()
        binding().btnTakePhoto.setOnClickListener {
            when{
                // Every one of the three permissions must be granted. Otherwise
                // ScanPermissionFragment is given this destination's id and the same info so it
                // can come back here.
                hasPermissions(arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ))->{
                    takePhoto()
                }else->{
                findNavController()
                    .navigate(VerifyEntryFragmentDirections.actionToScanPermissionFragment(R.id.verifyEntryFragment,args.info))
                }
            }
        }
        // Must run after the listener is set, or the click does nothing. Once a photo was asked
        // for, a rebuilt view doesn't ask again.
        if (args.toCamera && imageFile == null){
            binding().btnTakePhoto.performClick()
        }
        binding().setCategoryBig(args.info?.category_big)
        binding().setCategorySmall(args.info?.category_small)
        binding().setImage(args.info?.image)
    }

    fun takePhoto(){
        // Photos go into a file/image directory from FileUtils, which is created if absent. The
        // random UUID name keeps each capture in its own file.
        val filePath = FileUtils.getDirPath(requireContext(),"file/image")
        val fileFolder = File(filePath)
        if (!fileFolder.exists()){
            fileFolder.mkdirs()
        }

        imageFile = File(fileFolder,UUID.randomUUID().toString()+".jpg")
        // With EXTRA_OUTPUT the camera app writes the full photo to this URI instead of returning
        // it in the result intent.
        val imageUri = getUriForFile(imageFile!!)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // 照片的输出流
            putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }
        // Request code 100 is matched in onActivityResult.
        startActivityForResult(intent, 100)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed captures are ignored and the user stays here. imageFile stays set,
        // so a rebuilt view does not launch the camera again.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            VerifyFragmentDirections.actionToVerify()
            findNavController()
                .navigate(R.id.verify,  VerifyAtyArgs(imageFile!!.absolutePath,args.info).toBundle())
        }
    }

    private fun getUriForFile(file: File): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context!!.applicationContext, "com.ralvanix.icbcapp.fileprovider", file)
        } else {
            Uri.fromFile(file)
        }

    /**
     * Returns true only if no permission in the array is denied, so an empty array gives true.
     */
    private fun hasPermissions(permissions: Array<String>):Boolean = permissions.none {
        ContextCompat.checkSelfPermission(
            requireContext(),
            it
        ) != PackageManager.PERMISSION_GRANTED
    }

    override fun layoutId(): Int {
        return R.layout.frg_verify_entry
    }

    companion object
}
