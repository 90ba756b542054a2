/*
 * Requests getRequiredPermissions() in onCreate and reports the outcome through
 * onPermissionsGranted or onPermissionDenied. If every permission is already granted,
 * onPermissionsGranted runs at once without a request. Otherwise the result arrives in
 * onRequestPermissionsResult under request code 1000.
 */
package com.ralvanix.core.view

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat

/**
 * - 帮助子类直接申请必要权限
 */
abstract class PermissionFragment: BaseFragment() {

    /**
     * 获取必要的权限
     */
    abstract fun getRequiredPermissions(): Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissionsIfNeeded(getRequiredPermissions())
    }

    /**
     * 申请必要权限
     */
    private fun requestPermissionsIfNeeded(permissions: Array<String>) {
        if (!hasPermissions(permissions)) {
            requestPermissions(permissions, 1000)
        } else {
            onPermissionsGranted()
        }
    }

    /**
     * @param requestCode 请求的requestCode
     * @param permissions array(...)
     * @param grantResults grantResult
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Empty results mean the request was cancelled, which grants nothing.
        if (requestCode == 1000 && grantResults.isNotEmpty()) {
            // The return inside this inline lambda leaves the whole method, so only the first
            // denied permission is reported and onPermissionsGranted is skipped. For results
            // GRANTED, DENIED, the second permission goes to onPermissionDenied.
            grantResults.forEachIndexed { index, result ->
                if (result != PackageManager.PERMISSION_GRANTED) {
                    // 有权限未被允许
                    onPermissionDenied(permissions[index])
                    return
                }
            }
            // 所有权限均被允许
            onPermissionsGranted()
        }
    }

    /**
     * @param permission 拒绝的权限
     */
    abstract fun onPermissionDenied(permission: String)

    /**
     * 所有权限均被允许时触发
     */
    abstract fun onPermissionsGranted()

    /**
     * 是否有某个权限
     */
    private fun hasPermissions(permissions: Array<String>): Boolean = permissions.all {
        // all() is true for an empty array, so an empty getRequiredPermissions() counts as
        // granted.
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }
}
