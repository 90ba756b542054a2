/*
 * Shows the mall info screen. The base binding fragment inflates frg_mall_info with a toolbar
 * binding, and no behaviour is added beyond that.
 */
package com.ralvanix.icbc.view.fragment

import app.binding2.AbstractToolbarBinding
import com.ralvanix.core.view.BaseBindingFragment
import com.ralvanix.icbc.R

class MallInfoFragment : BaseBindingFragment<AbstractToolbarBinding>() {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.frg_mall_info

}
