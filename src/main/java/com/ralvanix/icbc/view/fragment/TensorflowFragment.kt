/*
 * Fragment that only inflates the camera layout and binds nothing.
 */
package com.ralvanix.icbc.view.fragment

import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R
import app.binding2.EmptyBaseBinding

class TensorflowFragment : BaseBindingFragment<EmptyBaseBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.frg_camera
    }
}
