package com.ralvanix.icbc.view.fragment

import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R
import com.ralvanix.icbc.databinding.FrgCameraBinding

/**
 * Only supplies its layout; no other behaviour is defined here.
 */
class TensorflowFragment : BaseBindingFragment<FrgCameraBinding>() {

    override fun layoutId(): Int {
        return R.layout.frg_camera
    }
}
