package app.ui.adapter2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter constructor(fragment: Fragment, tabFragmentsCreators: Map<Int, Fragment>) : FragmentStateAdapter(fragment) {
    private val tabFragmentsCreators = tabFragmentsCreators

    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // Keys must cover 0 until size; a missing position throws.
        return tabFragmentsCreators[position]!!
    }
}
