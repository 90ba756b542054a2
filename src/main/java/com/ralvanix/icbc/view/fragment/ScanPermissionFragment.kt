/*
 * Asks through its base class for two storage permissions and the camera permission, then forwards
 * to the action id it was given. Denying a permission closes the whole host activity rather than
 * only this screen.
 */
package com.ralvanix.icbc.view.fragment

import android.Manifest
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ralvanix.core.view.BasePermissionFragment
import com.ralvanix.icbc.R

class ScanPermissionFragment:BasePermissionFragment() {
    val args by navArgs<ScanPermissionFragmentArgs>()
    override fun onPermissionDenied(permission: String) {
        requireActivity().finish()
    }

    override fun onPermissionGranted() {
        // The category info from the entry screen is handed back to it. Any other action id is
        // navigated to without arguments, so args.info is not passed on.
        if (args.actionId == R.id.verifyEntryFragment){
            // Back on the entry screen the camera is opened right away
            findNavController()
                .navigate(args.actionId,VerifyEntryFragmentArgs(true,args.info).toBundle())
        }else{
            findNavController()
                .navigate(args.actionId)
        }

    }

    override fun permissions(): Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

}
