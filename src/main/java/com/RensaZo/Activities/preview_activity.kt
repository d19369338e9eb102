/*
 * Shows a swipeable pager over a filtered copy of pendingItems, starting at the item whose path
 * matches the "path" extra, and drives a per-item options menu for sharing, moving, copying,
 * deleting, favoriting, rotating, orientation locking, properties and slideshow. onCreate builds
 * the views and sizes the layout, while the pager adapter is only assigned in updateMediaList,
 * which also replaces mediaList and settles currentIndex; removeCurrentItem feeds it after hiding
 * a path. currentIndex stays -1 until updateMediaList or onPageSelected sets it, and until then
 * getCurrentMedia returns null, so the menu and menu actions do nothing. toggleFullScreen flips
 * fullScreen and updateFullScreenUi pushes that state to every cached fragment and fades the
 * overlay views. Rotation, date-format and ad-counter settings are read from the
 * "Gallery_Preference" shared preferences.
 */
package com.RensaZo.Activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import actions.DismissDialogListener
import actions.MenuToggleAction
import actions.PreviewMenuAction

import app.gallery.actions.MediaPagerAdapter

import app.dorvoto.AdInitializer

import databinding.SlideshowDialogBinding

import callbacks.PermissionCallback

import com.RensaZo.R
import com.RensaZo.customView.customViewPager
import com.RensaZo.editImg.edit_image_activity
import com.applovin.impl.adview.activity.b.ThreeArgClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.e
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import app.photos.schema.PreviewBinding
import app.photos.schema.MediaItem2 as Media

import app.preview.ImagePreviewFragment

import app.slideshow.SwitchLambda
import app.slideshow.PageLayoutListener
import app.slideshow.SpinnerTextAdapter
import app.slideshow.SystemUiVisibilityListener
import app.slideshow.UiUpdateRunnable

import listeners.AdLoadListener

import utils.AppUtils

import prompts.DateUtils

import storage.ScopedStorageUtils

import utils.TimeUtils

import app.views.ViewUtils

import java.io.File
import java.util.stream.Collectors

class preview_activity : StorageAccessActivity(), ViewPager.OnPageChangeListener {

    private lateinit var binding: PreviewBinding
    private lateinit var mediaList: ArrayList<Media>
    var fullScreen = false
    /**
     * Set true by the portrait and landscape menu items and false by the auto item; while true,
     * onResume leaves the chosen orientation alone instead of re-applying the Screen_Rotation
     * preference.
     */
    private var orientationOverridden = false
    /**
     * Hash of the last list accepted by updateMediaList; null before the first call, so the first
     * comparison with an Int hash cannot match and the first list is always applied.
     */
    private var listHash: Int? = null
    /**
     * Keeps the prv_prv_shown analytics event to one log per activity instance.
     */
    private var previewShown = false
    /**
     * -1 means no item has been chosen yet; updateMediaList and onPageSelected are the methods
     * that set it.
     */
    private var currentIndex = -1
    private var initialPath = ""
    /**
     * Paths removed through removeCurrentItem; updateMediaList drops them from every later list,
     * so a reload that still contains a removed item does not bring it back.
     */
    val hiddenPaths = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_preview, null, false)
        val bannerContainer = findRequiredView<LinearLayout>(view, R.id.banner_container)
        val controlsLayout = findRequiredView<LinearLayout>(view, R.id.preview_controls)
        val statusBarView = findRequiredView<ImageView>(view, R.id.status_bar_view)
        val pager = findRequiredView<customViewPager>(view, R.id.view_pager)
        // The binding is assembled by hand from required views; findRequiredView throws if any of
        // these ids is missing from the layout.
        binding = PreviewBinding(view as RelativeLayout, bannerContainer, controlsLayout, statusBarView, pager, 10)
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_preview_back)

            // On API 28 and later the status bar and action bar are made transparent so the pager
            // can draw behind them, with statusBarView acting as the spacer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.statusBarColor = Color.TRANSPARENT
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        setContentView(binding.root)
        Firebase.analytics.logEvent("prv_create", null)

        // Spacer height is the system status bar height (0 when the dimen is not found) plus the
        // theme's actionBarSize, which is truncated to Int before the addition; e.g. 63 px +
        // 147.0f gives 210 px.
        binding.statusBarView.layoutParams.height =
            resources.getIdentifier("status_bar_height", "dimen", "android").let { id ->
                (if (id > 0) resources.getDimensionPixelSize(id) else 0) + theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize)).run {
                    // The TypedArray is recycled right after its single value is read.
                    getDimension(0, 0f).also { recycle() }
                }.toInt()
            }

        // Works on a copy of pendingItems without the grid's header rows, so later changes to the
        // list here do not touch it.
        mediaList = ArrayList(pendingItems.filter { !it.isHeader })

        initialPath = intent.getStringExtra("path").orEmpty()
        // With no start path or no items there is nothing to page through, so the activity closes
        // before any further setup.
        if (initialPath.isEmpty() || mediaList.isEmpty()) {
            finish()
            return
        }

        supportActionBar?.title = ""
        supportActionBar?.show()
        // These layout flags let content extend under the status and navigation bars while both
        // bars stay visible.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Keeps one page cached on each side of the visible one.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.viewTreeObserver.addOnGlobalLayoutListener(PageLayoutListener(this, 2))

        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this, 1))

        // Sets banner visibility and the bottom margin of the controls for the current
        // orientation; onConfigurationChanged reruns it.
        updateLayoutMargins()
    }

    override fun onResume() {
        super.onResume()

        // Screen_Rotation 1 follows the sensor and 0 lets the system decide; any other stored
        // value leaves the current requested orientation unchanged.
        if (!orientationOverridden) {
            if (applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Screen_Rotation", 0) == 1) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else if (applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Screen_Rotation", 0) == 0) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }

        // Once an item is selected, the action bar and status spacer are shown again on every
        // resume.
        if (mediaList.isNotEmpty() && currentIndex != -1) {
            supportActionBar!!.show()
            binding.statusBarView.visibility = View.VISIBLE
        }

        // The banner loads only with network, ads enabled and a nonzero bannerCount; unlike
        // updateLayoutMargins this check does not look at orientation.
        if (AppUtils.isNetworkAvailable(this) && AdInitializer.adsEnabled && TimeUtils.bannerCount != 0) {
            AdInitializer.showBanner(binding.bannerContainer, AdLoadListener(this, 1))
        } else {
            ViewUtils.hide(binding.bannerContainer)
        }
    }

    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        super.onBackPressed()
        // shownCount is raised before the interstitial call, for system Back and, through
        // android.R.id.home, for the Up button.
        AdInitializer.shownCount++
        AdInitializer.showInterstitial(this, 2)
        // An app-open ad shows when the stored age_count_app_open equals appOpenAgeTrigger, or
        // otherwise when it is a positive multiple of appOpenAgeInterval; with interval 3, counts
        // 3, 6 and 9 qualify, while 0 and 4 do not. A zero trigger or interval disables its check.
        if (TimeUtils.appOpenAgeTrigger != 0 && applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("age_count_app_open", 0) == TimeUtils.appOpenAgeTrigger) {
            DateUtils.showAppOpenAd(this)
        } else if (TimeUtils.appOpenAgeInterval != 0 && applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("age_count_app_open", 0) >= TimeUtils.appOpenAgeInterval && applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("age_count_app_open", 0) % TimeUtils.appOpenAgeInterval == 0) {
            DateUtils.showAppOpenAd(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The banner and the bottom margin depend on orientation, so they are recomputed on every
        // configuration change.
        updateLayoutMargins()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_preview, menu)
        // Before an item is selected the inflated menu is shown as it is, without the per-item
        // adjustments below.
        val media = getCurrentMedia() ?: return true
        // A nonzero userRotation means the current image has a pending rotation, which changes
        // which items are offered below.
        val rotation = getCurrentFragment()?.userRotation ?: 0
        // Rotate and edit are offered only for items with mediaType 1.
        menu.findItem(R.id.menu_preview_rotate).isVisible = getCurrentMedia()?.mediaType == 1
        menu.findItem(R.id.menu_preview_edit).isVisible = getCurrentMedia()?.mediaType == 1
        // With a pending rotation, rotate is pinned to the bar and the orientation item is hidden.
        menu.findItem(R.id.menu_preview_rotate).setShowAsAction(if (rotation != 0) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_IF_ROOM)
        menu.findItem(R.id.menu_preview_orientation).isVisible = rotation == 0
        // Exactly one of favorite and unfavorite is visible, chosen by the item's current flag.
        menu.findItem(R.id.menu_preview_fav).isVisible = !media.isFavorite
        menu.findItem(R.id.menu_preview_unfav).isVisible = media.isFavorite
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // With no current item the selection is consumed without any action.
        val media = getCurrentMedia() ?: return true
        // Raised for every selection, including ones passed on to super; the home branch lowers it
        // again before onBackPressed raises it, so Up counts once, the same as system Back.
        AdInitializer.shownCount++

        when (item.itemId) {
            R.id.menu_preview_share -> SwitchLambda(6, arrayListOf(media), this).invoke()
            // Move and copy share the same storage-access request and differ only in the flag
            // given to PermissionCallback: false here, true for copy.
            R.id.menu_preview_move -> ScopedStorageUtils.requestStorageAccess(this, true, PermissionCallback(this, false))
            R.id.menu_preview_edit -> startActivity(Intent(this, edit_image_activity::class.java).putExtra("img_path", media.path).putExtra("img_name", media.name))
            R.id.menu_preview_copy -> ScopedStorageUtils.requestStorageAccess(this, true, PermissionCallback(this, true))
            R.id.menu_preview_info -> {
                val view = layoutInflater.inflate(R.layout.dialog_properties, null, false)
                val durationView = findRequiredView<TextView>(view, R.id.info_duration)
                val dateView = findRequiredView<TextView>(view, R.id.info_date)
                val durationLayout = findRequiredView<LinearLayout>(view, R.id.info_duration_row)
                val nameView = findRequiredView<TextView>(view, R.id.name)
                val pathView = findRequiredView<TextView>(view, R.id.path)
                val resolutionView = findRequiredView<TextView>(view, R.id.info_resolution)
                val sizeView = findRequiredView<TextView>(view, R.id.info_size)
                val path = media.path
                nameView.text = media.name
                pathView.text = path

                // For mediaType 2 the video width and height come from MediaMetadataRetriever; a
                // missing key throws at !! and the catch leaves dims null.
                if (media.mediaType == 2) {
                    var dims: Point? = null
                    try {
                        MediaMetadataRetriever().run {
                            setDataSource(path)
                            dims = Point(extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt(), extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt())
                            release()
                        }
                    } catch (_: Exception) {}

                    // If reading by path gave no size and the path is a content URI, a second
                    // attempt reads through a file descriptor opened by the content resolver; the
                    // descriptor is closed by use.
                    if (dims == null && path.startsWith("content://", ignoreCase = true)) {
                        try {
                            contentResolver.openFileDescriptor(Uri.parse(path), "r").use { pfd ->
                                MediaMetadataRetriever().run {
                                    setDataSource(pfd?.fileDescriptor)
                                    dims = Point(extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!.toInt(), extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!.toInt())
                                    release()
                                }
                            }
                        } catch (_: Exception) {}
                    }

                    // Resolution text stays empty when neither attempt produced a size.
                    resolutionView.text = dims?.let { "${it.x} x ${it.y} ${TimeUtils.megapixels(it)}" } ?: ""
                    durationLayout.visibility = View.VISIBLE
                    durationView.text = TimeUtils.formatDuration(media.duration.toInt())
                } else {
                    // inJustDecodeBounds reads only the image header, so no bitmap is allocated; a
                    // failed decode leaves non-positive sizes and empty resolution text.
                    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(path, options)
                    val w = options.outWidth
                    val h = options.outHeight
                    resolutionView.text = if (w > 0 && h > 0) "$w x $h ${TimeUtils.megapixels(Point(w, h))}" else ""
                }
                sizeView.text = TimeUtils.formatSize(media.size)
                // The date pattern comes from the Date_Formate preference, with dd.MM.yyyy when it
                // is unset.
                val format = applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getString("Date_Formate", "dd.MM.yyyy")
                dateView.text = TimeUtils.formatDate(media.dateModified.toString(), format.toString())

                AlertDialog.Builder(this, R.style.PropertiesDialogTheme).setTitle(R.string.properties_title).setPositiveButton(R.string.ok, null).setView(view).create().show()
            }
            // Deletion goes through the storage-access request; onActivityResult handles request
            // code 101 with RESULT_OK by calling removeCurrentItem.
            R.id.menu_preview_delete -> ScopedStorageUtils.requestStorageAccess(this, true, PreviewMenuAction(this, 1))
            R.id.menu_preview_fav -> {
                // Directories are skipped. Under scoped storage the change needs the system's
                // consent through a MediaStore favorite request with request code 103, finished in
                // onActivityResult; otherwise MenuToggleAction runs right away in the background.
                if (!File(media.path).isDirectory) {
                    if (TimeUtils.isScopedStorage()) {
                        val request = MediaStore.createFavoriteRequest(contentResolver, arrayListOf(TimeUtils.toUri(media)), true)
                        ActivityCompat.startIntentSenderForResult(this, request.intentSender, 103, null, 0, 0, 0, null)
                    } else {
                        TimeUtils.runInBackground(MenuToggleAction(this, media, 0))
                    }
                }
            }
            R.id.menu_preview_unfav -> {
                // Mirrors the favorite branch with request code 104 and MenuToggleAction mode 1
                // for the direct path.
                if (!File(media.path).isDirectory) {
                    if (TimeUtils.isScopedStorage()) {
                        val request = MediaStore.createFavoriteRequest(contentResolver, arrayListOf(TimeUtils.toUri(media)), false)
                        ActivityCompat.startIntentSenderForResult(this, request.intentSender, 104, null, 0, 0, 0, null)
                    } else {
                        TimeUtils.runInBackground(MenuToggleAction(this, media, 1))
                    }
                }
            }
            R.id.menu_preview_set_as -> TimeUtils.runInBackground(SwitchLambda(5, media, this))
            R.id.menu_preview_settings -> startActivity(Intent(this, settings_activity::class.java))
            R.id.menu_preview_slideshow -> {
                val view = layoutInflater.inflate(R.layout.dialog_slideshow, null, false)
                val cancel = findRequiredView<LinearLayout>(view, R.id.slideshow_cancel)
                val confirm = findRequiredView<LinearLayout>(view, R.id.slideshow_start)
                val input = findRequiredView<TextInputEditText>(view, R.id.interval_input)
                findRequiredView<LinearLayout>(view, R.id.slideshow_options)
                val spinner = findRequiredView<Spinner>(view, R.id.animation_spinner)
                val switchView = findRequiredView<SwitchCompat>(view, R.id.loop_switch)
                val inputLayout = findRequiredView<TextInputLayout>(view, R.id.interval_layout)
                val sortViews = SlideshowDialogBinding(view as CoordinatorLayout, cancel, confirm, input, spinner, switchView, inputLayout, 1)
                spinner.adapter = SpinnerTextAdapter(TimeUtils.getSortOptions(), this, false)
                spinner.setPopupBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.spinner_popup_light)))
                // Starts the animation spinner on its second entry.
                spinner.setSelection(1)
                Dialog(this, R.style.SlideshowDialogTheme).run {
                    window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setCanceledOnTouchOutside(true)
                    setContentView(view)
                    show()
                    // The start button gets the dialog binding, this activity and the dialog
                    // itself; cancel gets only the dialog.
                    confirm.setOnClickListener(ThreeArgClickListener(sortViews, this@preview_activity, this, 2))
                    cancel.setOnClickListener(DismissDialogListener(this, 1))
                }
            }
            // Clearing orientationOverridden lets onResume apply the Screen_Rotation preference
            // again; the early return gives the same result as the shared return below.
            R.id.menu_preview_orient_auto -> { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED; orientationOverridden = false; invalidateOptionsMenu(); return true }
            // Locking portrait or landscape sets orientationOverridden so a later onResume does
            // not replace the choice.
            R.id.menu_preview_orient_port -> { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; orientationOverridden = true; invalidateOptionsMenu() }
            R.id.menu_preview_orient_land -> { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; orientationOverridden = true; invalidateOptionsMenu() }
            R.id.menu_preview_rot_90 -> rotateCurrent(90)
            R.id.menu_preview_rot_180 -> rotateCurrent(180)
            // A 270-degree turn is passed as -90.
            R.id.menu_preview_rot_270 -> rotateCurrent(-90)
            android.R.id.home -> { AdInitializer.shownCount--; onBackPressed() }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Handled codes skip super, hence the suppressed lint check; 103 and 104 finish the
            // favorite and unfavorite requests with MenuToggleAction modes 2 and 3 once the system
            // reports RESULT_OK, and do nothing if no item is current.
            requestCode == 101 && resultCode == RESULT_OK -> removeCurrentItem()
            requestCode == 103 && resultCode == RESULT_OK -> {
                getCurrentMedia()?.let { TimeUtils.runInBackground(MenuToggleAction(this, it, 2)) } ?: return
            }
            requestCode == 104 && resultCode == RESULT_OK -> {
                getCurrentMedia()?.let { TimeUtils.runInBackground(MenuToggleAction(this, it, 3)) } ?: return
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // The menu is rebuilt only when the page really changes, so it reflects the new item's
        // type and favorite state.
        if (currentIndex != position) {
            currentIndex = position
            invalidateOptionsMenu()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    fun getMediaList(): ArrayList<Media> {
        return mediaList
    }

    fun getBinding(): PreviewBinding {
        return binding
    }

    fun getCurrentMedia(): Media? {
        // The index is clamped to the last item; e.g. currentIndex 5 with 3 items returns the item
        // at index 2.
        return if (mediaList.isNotEmpty() && currentIndex != -1) mediaList[minOf(currentIndex, mediaList.size - 1)] else null
    }

    fun getCurrentFragment(): ImagePreviewFragment? {
        // Looks up the cached fragment for the pager's current position; null when the adapter is
        // not a MediaPagerAdapter, no fragment is cached there, or it is not an
        // ImagePreviewFragment.
        return (binding.viewPager.adapter as? MediaPagerAdapter)?.fragments?.get(binding.viewPager.currentItem) as? ImagePreviewFragment
    }

    // Looks up a required child view, failing the same way generated view bindings do
    private fun <T : View> findRequiredView(root: View, id: Int): T {
        return ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    fun updateMediaList(list: ArrayList<Media>) {
        // Hidden paths are removed with an exact, case-sensitive string match.
        val filtered = ArrayList(list.stream().filter { it -> !hiddenPaths.any { h -> it.path == h } }.collect(Collectors.toList()))

        // An empty result closes the activity, e.g. after the last item is removed.
        if (filtered.size == 0) {
            finish()
            return
        }
        // A reload with the same content leaves the pager as it is.
        if (filtered.hashCode() == listHash) return

        // ArrayList.hashCode depends on each element's hashCode in order, so reordered or changed
        // items count as a new list.
        listHash = filtered.hashCode()
        mediaList = filtered

        currentIndex = if (currentIndex == -1) {
            // On first load the start page is the first item whose path matches initialPath
            // ignoring case; if none matches, -1 is coerced to 0.
            mediaList.indexOfFirst { it.path.equals(initialPath, ignoreCase = true) }.coerceAtLeast(0)
        } else {
            // Later loads keep the position, clamped to the new end; e.g. index 4 with a list
            // shrunk to 4 items becomes 3.
            currentIndex.coerceAtMost(mediaList.size - 1)
        }

        if (mediaList.isNotEmpty() && !previewShown) {
            Firebase.analytics.logEvent("prv_prv_shown", null)
            previewShown = true
        }

        // A new adapter is built for each accepted list, so pages are recreated from the new
        // mediaList.
        val newAdapter = MediaPagerAdapter(this, supportFragmentManager, mediaList)
        // The pager is not touched once the activity is destroyed, but the menu is still
        // invalidated below.
        if (!isDestroyed) {
            binding.viewPager.run {
                adapter = newAdapter
                // The listener is detached while the adapter and current item are set, so
                // onPageSelected does not react to this setup; currentIndex is already correct.
                removeOnPageChangeListener(this@preview_activity)
                currentItem = currentIndex
                addOnPageChangeListener(this@preview_activity)
            }
        }
        invalidateOptionsMenu()
    }

    fun removeCurrentItem() {
        val path = getCurrentMedia()?.path ?: return
        // The path is recorded before filtering so both this list and any later reload exclude it.
        hiddenPaths.add(path)

        val updatedList = mediaList.filter { !hiddenPaths.contains(it.path) } as ArrayList<Media>

        // runOnUiThread runs the update immediately when already on the UI thread and posts it
        // otherwise.
        runOnUiThread { updateMediaList(updatedList) }

        TimeUtils.runInBackground(SwitchLambda(10, this, path))
    }

    fun rotateCurrent(degrees: Int) {
        val fragment = getCurrentFragment() ?: return
        // When the subsampling view is loaded it rotates in place; otherwise the rotation is
        // stored on the fragment and the image is reloaded.
        if (fragment.isSubsamplingLoaded) {
            fragment.binding.scaleView.rotateBy(degrees)
        } else {
            // Kotlin % keeps the sign: 270 + 180 gives 450 % 360 = 90, and 0 - 90 gives -90.
            fragment.userRotation = (fragment.userRotation + degrees) % 360
            // Pending handler work is cancelled before the reload starts.
            fragment.mainHandler.removeCallbacksAndMessages(null)
            fragment.isSubsamplingLoaded = false
            fragment.loadImage(true)
            // A nonzero rotation changes the menu, so it is rebuilt here.
            fragment.activity?.invalidateOptionsMenu()
        }
    }

    fun toggleFullScreen() {
        fullScreen = !fullScreen
        if (fullScreen) {
            // Adds hide-navigation, fullscreen, immersive and low-profile flags on top of the
            // three layout flags set in onCreate.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LOW_PROFILE
            supportActionBar?.hide()
        } else {
            supportActionBar?.show()
            // Restores exactly the flags set in onCreate, so the bars reappear while content still
            // lays out beneath them.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        updateFullScreenUi()
    }

    fun updateFullScreenUi() {
        if (binding.viewPager.adapter != null) {
            val adapter = binding.viewPager.adapter as MediaPagerAdapter

            // Every cached fragment receives the new fullScreen value, not only the visible one.
            for (fragment in adapter.fragments.values) {
                fragment.setInteractive(fullScreen)
            }
        }
        // The status spacer and controls fade to 0 in full screen and back to 1 otherwise.
        val targetAlpha = if (fullScreen) 0f else 1f
        binding.statusBarView.animate().alpha(targetAlpha).start()
        binding.controlsLayout.animate().alpha(targetAlpha).withStartAction(e(this, 9)).withEndAction(UiUpdateRunnable(this, targetAlpha, 2)).start()
    }

    fun updateLayoutMargins() {
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Unlike onResume, the banner here also requires portrait orientation.
        val hasAds = AppUtils.isNetworkAvailable(this) && isPortrait && AdInitializer.adsEnabled && TimeUtils.bannerCount != 0

        binding.bannerContainer.visibility = if (hasAds) View.VISIBLE else View.GONE

        val params = binding.controlsLayout.layoutParams as RelativeLayout.LayoutParams
        // The controls' bottom margin is the navigation bar height in portrait, and in landscape
        // only when Build.MANUFACTURER is exactly "Google"; every other case gets 0.
        params.setMargins(0, 0, 0, when {
            isPortrait -> {
                val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (id > 0) resources.getDimensionPixelSize(id) else 0
            }
            Build.MANUFACTURER?.takeIf { it.isNotEmpty() } == "Google" -> {
                val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                if (id > 0) resources.getDimensionPixelSize(id) else 0
            }
            else -> 0
        })
        // Reassigning the params makes the new margin take effect in the next layout pass.
        binding.controlsLayout.layoutParams = params
    }
}
