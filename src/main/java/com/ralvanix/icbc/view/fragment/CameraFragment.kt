/*
 * Shows the frg_camera layout through the base binding fragment and keeps its root view fully
 * opaque. The create and activity-result overrides only pass through to the base class and add
 * nothing.
 */
package com.ralvanix.icbc.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.EmptyBaseBinding
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R

/**
 * A simple [Fragment] subclass.
 *
 */
class CameraFragment : BaseBindingFragment<EmptyBaseBinding>() {
    override fun getLayoutId(): Int = R.layout.frg_camera

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class builds the root view; alpha is forced to 1 on it, and a null root is
        // returned unchanged.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            alpha = 1f
        }
    }

}
