/*
 * Builds one page fragment per media item and keeps track of live pages by position. getItem
 * creates a video page for mediaType 2 and a still-image page otherwise, passing the item under
 * the "media" key. instantiateItem records each page in fragments and destroyItem removes it, so
 * the map holds only the pages the pager currently keeps.
 */
package app.slideshow

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.photos.schema.MediaItem2
import app.preview.SwipeCloseFragment
import com.RensaZo.slideShow.slideshow_activity

class SlideshowPagerAdapter(
    slideshowActivity: slideshow_activity,
    fm: FragmentManager,
    private val arrayList: ArrayList<*>
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments = HashMap<Int, SwipeCloseFragment>()

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, any)
    }

    override fun getItem(i: Int): Fragment {
        // Each list element must be a MediaItem2; any other type fails this cast.
        val media = arrayList[i] as MediaItem2
        val args = Bundle().apply { putSerializable("media", media) }
        return (if (media.mediaType == 2) VideoFragment() else MediaPreviewFragment()).apply {
            arguments = args
        }
    }

    override fun getCount() = arrayList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val f = super.instantiateItem(container, position) as SwipeCloseFragment
        fragments[position] = f
        return f
    }
}
