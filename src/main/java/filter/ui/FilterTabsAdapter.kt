package filter.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * fragments and titles are parallel lists. Each fragment needs a title at the same index, or
 * getPageTitle throws. The page count comes from fragments alone.
 */
class FilterTabsAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    val fragments: ArrayList<androidx.fragment.app.Fragment> by lazy {
        kotlin.collections.ArrayList<androidx.fragment.app.Fragment>()
    }
    val titles: ArrayList<CharSequence> by lazy {
        kotlin.collections.ArrayList<CharSequence>()
    }

    override fun getItem(i: Int): androidx.fragment.app.Fragment {
        return fragments[i]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(i: Int): CharSequence {
        return titles[i]
    }

}
