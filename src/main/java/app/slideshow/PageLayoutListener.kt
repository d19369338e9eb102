/*
 * Sets up a slideshow or preview pager, or resets a gesture layout, once a watched view has
 * finished layout, choosing the work by kind and the cast type of target. Every branch first
 * unregisters itself from the observer it listens on, so its work runs for a single layout pass.
 * For kind 1, data flows from the activity's media list through the start-index search into a new
 * SlideshowPagerAdapter and a transformer picked by animationType, then into the ViewPager. That
 * branch ends by scheduling the next slide on the activity's handler.
 */
package app.slideshow

import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.transformers.SlideTransition0
import app.transformers.SlideTransition1
import app.transformers.SlideTransition2
import app.transformers.SlideTransition3
import app.transformers.SlideTransition4
import app.transformers.SlideTransition5
import app.transformers.SlideTransition6
import app.transformers.SlideTransition7
import app.transformers.SlideTransition8
import app.transformers.SlideTransition9
import app.transformers.SlideTransition10
import app.transformers.SlideTransition11
import app.transformers.SlideTransition12
import app.transformers.SlideTransition13
import app.transformers.SlideTransition14
import app.transformers.SlideTransition15
import app.transformers.SlideTransition16
import app.transformers.SlideTransition17
import app.transformers.SlideTransition18
import app.transformers.SlideTransition19
import app.transformers.SlideTransition20
import app.transformers.SlideTransition21
import app.transformers.SlideTransition22
import app.transformers.SlideTransition23
import app.transformers.SlideTransition24
import app.transformers.SlideTransition25
import app.transformers.SlideTransition27
import app.transformers.SlideTransition28
import app.transformers.SlideTransition29
import com.RensaZo.Activities.preview_activity
import com.RensaZo.slideShow.slideshow_activity

class PageLayoutListener(val target: Any, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                // Kind 0 expects a slideshow VideoFragment, kind 1 a slideshow_activity, kind 2 a
                // preview_activity, and any other kind a preview VideoFragment; a mismatched
                // target fails the cast.
                val fragment = target as VideoFragment
                // Unregistering first keeps this to one run, although layout passes can fire many
                // times.
                fragment.binding.gestureLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fragment.binding.gestureLayout.controller.resetState()
            }
            1 -> {
                val activity = target as slideshow_activity
                activity.binding.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // A destroyed activity is skipped; the listener is already removed above, so it
                // will not fire again.
                if (!activity.isDestroyed) {
                    val mediaList = activity.mediaItems
                    // Setup happens only when the list's hash differs from the stored one, and
                    // storing the new hash makes a later run with an equal list leave the pager
                    // alone.
                    if (mediaList.hashCode() != activity.mediaListHash) {
                        activity.mediaListHash = mediaList.hashCode()
                        activity.mediaItems = mediaList
                        // A currentPage of -1 means no page has been chosen yet; any other value
                        // is kept as the start page.
                        if (activity.currentPage == -1) {
                            // Start at the item whose path matches, or at the first one
                            var index = 0
                            var found = false
                            // Paths are compared ignoring case: with paths a, B, c and startPath
                            // b, the loop stops at index 1. With no match the loop leaves index
                            // equal to the list size, so the next step resets it to 0.
                            for (item in mediaList) {
                                if (item.path.equals(activity.startPath, ignoreCase = true)) {
                                    found = true
                                    break
                                }
                                index++
                            }
                            if (!found) index = 0
                            activity.currentPage = index
                            if (index == -1) {
                                Math.min(index, activity.mediaItems.size - 1)
                            }
                        }
                        // Layout callbacks arrive on the UI thread, so runOnUiThread runs
                        // SlideshowRunnable2 in mode 1 at once, before the adapter is built.
                        activity.runOnUiThread(SlideshowRunnable2(activity, 1))
                        val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                        // The adapter gets activity.mediaItems, the same list whose hash was just
                        // stored.
                        val adapter = SlideshowPagerAdapter(activity, supportFragmentManager, activity.mediaItems)
                        // animationType picks the page transformer. 25 and 26 share
                        // SlideTransition25 with argument 0 or 1, and a value outside 0 to 29
                        // leaves the pager's current transformer in place. The true argument makes
                        // ViewPager draw pages in reverse order.
                        when (activity.animationType) {
                            0 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition0())
                            1 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition1())
                            2 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition2())
                            3 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition3())
                            4 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition4())
                            5 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition5())
                            6 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition6())
                            7 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition7())
                            8 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition8())
                            9 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition9())
                            10 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition10())
                            11 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition11())
                            12 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition12())
                            13 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition13())
                            14 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition14())
                            15 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition15())
                            16 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition16())
                            17 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition17())
                            18 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition18())
                            19 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition19())
                            20 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition20())
                            21 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition21())
                            22 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition22())
                            23 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition23())
                            24 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition24())
                            25 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition25(0))
                            26 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition25(1))
                            27 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition27())
                            28 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition28())
                            29 -> activity.binding.viewPager.setPageTransformer(true, SlideTransition29())
                        }
                        // Checked again before touching the pager. If the activity is destroyed,
                        // the adapter is never attached, but the overlays, running flag and
                        // scheduling below still run.
                        if (!activity.isDestroyed) {
                            val pager: ViewPager = activity.binding.viewPager
                            pager.adapter = adapter
                            pager.currentItem = activity.currentPage
                            // Keeps two pages on each side of the current one alive.
                            pager.offscreenPageLimit = 2
                            // Removing before adding keeps the activity registered only once, even
                            // if this branch runs again.
                            pager.removeOnPageChangeListener(activity)
                            pager.addOnPageChangeListener(activity)
                        }
                        // Overlays update after the adapter and current item are set.
                        activity.updateOverlays()
                        activity.slideshowRunning = true
                        // Keeps the screen on while slides advance.
                        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        // Schedule the next slide unless the current item is of type 2
                        if (activity.mediaItems[activity.currentPage].mediaType != 2) {
                            val handler = activity.handler
                            // Passing null clears every pending callback and message, so at most
                            // one advance is queued from here.
                            handler.removeCallbacksAndMessages(null)
                            if (activity.slideshowRunning) {
                                // intervalSeconds is in seconds: 3 gives a 3000 ms delay.
                                handler.postDelayed(SlideshowRunnable2(activity, 0), activity.intervalSeconds * 1000L)
                            }
                        }
                        // Asks for the options menu to be prepared again, now that the running
                        // flag is set.
                        activity.invalidateOptionsMenu()
                    }
                }
            }
            2 -> {
                val activity = target as preview_activity
                // Unregistering before the reload stops the layout caused by updateMediaList from
                // running this branch again.
                activity.getBinding().viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (!activity.isDestroyed) {
                    activity.updateMediaList(activity.getMediaList())
                }
            }
            else -> {
                // Does the same reset as kind 0, but on the preview package's VideoFragment.
                val fragment = target as app.preview.VideoFragment
                fragment.binding.gestureLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                fragment.binding.gestureLayout.controller.resetState()
            }
        }
    }
}
