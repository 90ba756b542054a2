/*
 * Asks for the permissions listed in its navigation arguments, then navigates to the destination
 * in args.action. It passes args.info on in ProductInfoFragmentArgs, with the flag set to true.
 */
package com.ralvanix.icbc.view.fragment

import android.annotation.SuppressLint
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.icbc.nav.IcbcPermissionFragmentArgs
import app.icbc.nav.ProductInfoFragmentArgs
import com.ralvanix.core.view.PermissionFragment

class IcbcPermissionFragment : PermissionFragment() {
    private val args by navArgs<IcbcPermissionFragmentArgs>()
    /**
     * A denial takes the same path as a grant, so navigation goes on either way.
     */
    override fun onPermissionDenied(permission: String) {
        onPermissionsGranted()
    }

    @SuppressLint("ResourceType")
    override fun onPermissionsGranted() {
        val infoArgs = ProductInfoFragmentArgs(true, args.info)
        findNavController().navigate(args.action, infoArgs.toBundle())
    }

    override fun getRequiredPermissions(): Array<String> {
        // Splits on commas with no trimming, so "a,b" gives two entries.
        return args.permissions.split(",").toTypedArray()
    }

}
