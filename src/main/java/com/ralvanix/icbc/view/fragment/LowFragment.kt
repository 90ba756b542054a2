/*
 * Agreement screen: the button moves on to the permission flow only when the checkbox is ticked;
 * otherwise a toast asks the user to confirm they have read it. Going back finishes the whole
 * activity.
 */
package com.ralvanix.icbc.view.fragment

import androidx.navigation.fragment.findNavController
import app.binding2.AbstractInfoBinding
import app.icbc.nav.PermissionDirections
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R
import com.orhanobut.hawk.Hawk

/**
 * A simple [Fragment] subclass.
 *
 */
class LowFragment : BaseBindingFragment<AbstractInfoBinding>() {

    override fun getLayoutId(): Int = R.layout.frg_low

    override fun navigateUp() {
        requireActivity().finish()
    }

    override fun onViewReady() {
        super.onViewReady()
        mBinding.infoButton.setOnClickListener {
            if (mBinding.checkBox.isChecked) {
                // The first-install flag is cleared before navigating, and only when the box is
                // checked.
                Hawk.put("is_first_install",false)
                findNavController().navigate(PermissionDirections.create())
            } else toast(R.string.sure_has_read)
        }
    }
}
