/*
 * Pager adapter that serves pages from two parallel lists: fragments and titles. Callers fill both
 * lists in the same order.
 */
package filter.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FilterTabsAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    /**
     * The page count comes only from this list, so titles needs an entry at every index used here,
     * or getPageTitle goes out of range.
     */
    val fragments: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>()
    }
    val titles: ArrayList<CharSequence> by lazy {
        ArrayList<CharSequence>()
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
