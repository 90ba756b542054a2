/*
 * Serves ViewPager2 pages from a map keyed by position, so the keys must cover 0 up to the map
 * size with no gaps.
 */
package app.ui.adapter2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter constructor(fragment: Fragment, private val tabFragments: Map<Int, Fragment>) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = tabFragments.size

    override fun createFragment(position: Int): Fragment {
        return tabFragments[position]!!
    }
}
