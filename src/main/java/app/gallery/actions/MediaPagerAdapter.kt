/*
 * Feeds a ViewPager with one full-screen preview fragment per MediaItem2: a VideoFragment for
 * mediaType 2 and an ImagePreviewFragment for anything else. Each fragment gets its item under the
 * "media" argument. The fragments map mirrors the pages that currently exist, because
 * instantiateItem records each page and destroyItem removes it.
 */
package app.gallery.actions

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.photos.schema.MediaItem2
import app.preview.ImagePreviewFragment
import app.preview.SwipeCloseFragment
import app.preview.VideoFragment

/**
 * Only the page on screen is moved to resumed, and neighbouring pages stay started.
 */
class MediaPagerAdapter(activity: Activity, fragmentManager: FragmentManager, private val mediaList: ArrayList<MediaItem2>) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
val fragments = HashMap<Int, SwipeCloseFragment>()
    override fun getCount() = mediaList.size
    /**
     * Reporting every page as gone makes notifyDataSetChanged rebuild all pages from mediaList.
     */
    override fun getItemPosition(item: Any) = POSITION_NONE

    @Suppress("DEPRECATION")
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, obj)
    }

    override fun getItem(position: Int): Fragment {
        val bundle = Bundle()
        val media = mediaList[position]
        bundle.putSerializable("media", media)
        val fragment = when (media.mediaType) {
            2 -> VideoFragment()
            else -> ImagePreviewFragment()
        }
        fragment.arguments = bundle
        return fragment
    }

    @Suppress("DEPRECATION")
    override fun instantiateItem(container: ViewGroup, position: Int) = (super.instantiateItem(container, position) as SwipeCloseFragment).apply {
        fragments[position] = this
    }
}
