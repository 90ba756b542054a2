/*
 * Opens the verify-entry flow for one category passed in by intent. The CategoryInfo stored under
 * KEY_FOR_CATEGORY becomes the start destination's arguments, with toCamera false so the camera is
 * not launched on arrival. If the extra is missing or unreadable, the activity finishes at once.
 */
package com.ralvanix.icbc.view.aty

import android.os.Bundle
import androidx.navigation.findNavController
import com.ralvanix.core.view.BaseBindingActivity
import com.ralvanix.icbc.R
import com.ralvanix.icbc.databinding.AtyVerifyEnterBinding
import com.ralvanix.icbc.model.bean.CategoryInfo
import com.ralvanix.icbc.model.bean.KEY_FOR_CATEGORY
import com.ralvanix.icbc.view.fragment.VerifyEntryFragmentArgs

class VerifyEnterAty : BaseBindingActivity<AtyVerifyEnterBinding>() {
    override fun layoutId(): Int {
        return R.layout.aty_verify_enter
    }

    override fun toolbarId(): Int {
        return R.id.toolbar
    }

    private var categoryInfo:CategoryInfo?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra(KEY_FOR_CATEGORY)){
           categoryInfo =  intent.getParcelableExtra(KEY_FOR_CATEGORY)
        }

        val navController = findNavController(R.id.navHostFragment)
        // The elvis branch runs only when categoryInfo is null, because setGraph returns Unit,
        // which is non-null; a successful setup never reaches finish.
        categoryInfo?.let {
            navController.setGraph(
                navController.graph,
                VerifyEntryFragmentArgs(toCamera = false,info = it).toBundle()
            )
        }?:finish()

    }
}
