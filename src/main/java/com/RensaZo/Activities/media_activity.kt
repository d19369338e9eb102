/*
 * Shows the media of one folder or list in a zoomable grid and, when launched to pick, hands the
 * chosen items back to the caller. onCreate binds the layout, builds the grid with the column
 * count saved for the current orientation, installs pinch zoom and reads the launch extras into
 * pickMode and the get-intent flags. onResume then calls loadMedia, which runs only once per
 * instance and delivers its list through callback objects. Pinches, menu items and rotation all
 * change the column count through the Gallery_Preference store, so each orientation keeps its own
 * saved count. Menu selections, media clicks and back presses bump AdInitializer.shownCount, and
 * clicks and back presses also request an interstitial.
 */
package com.RensaZo.Activities

import actions.DismissDialogListener
import actions.MediaBannerListener
import actions.MediaRefreshAction
import actions.MediaListUpdate
import actions.MediaResetAction
import actions.MediaRunnable
import actions.MediaSpanSizeLookup
import app.dorvoto.AdInitializer
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import selection.SelectionListener
import com.RensaZo.customView.customRecyclerView
import zoom.ZoomListener
import com.RensaZo.customView.gridLayoutManager
import com.RensaZo.mainScroller.RecyclerViewFastScroller
import com.applovin.impl.adview.activity.b.ThreeArgClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ironsource.sdk.mediation.R
import utils.AppUtils
import menus.DateUtils
import app.dispatch2.LambdaDispatch
import app.gallery.actions.MediaGridAdapter
import media.MediaUtils
import app.photos.schema.ActivityBinding
import app.photos.schema.MediaItem2
import databinding.SlideshowDialogBinding
import views.GroupDialogBinding
import utils.TimeUtils
import app.slideshow.SpinnerTextAdapter

/**
 * Acts as the SelectionListener for the grid: onItemsSelected and onMediaClick are the two entry
 * points through which chosen media leave the screen.
 */
class media_activity : StorageAccessActivity(), SelectionListener {

    /**
     * Set when the request-101 activity returns; the next onResume consumes it instead of calling
     * loadMedia, then clears it.
     */
    var reloadPending: Boolean = false
    /**
     * Becomes true in onResume, and nothing in this class sets it back to false.
     */
    var resumed: Boolean = false
    /**
     * Guards loadMedia so the title is set and the list requested at most once per activity
     * instance, even though onResume calls it on every return.
     */
    var titleSet: Boolean = false
    /**
     * True when any of the three get-intent flags or ALLOW_MULTIPLE is set; it hides sort, filter
     * and settings and blocks their handlers.
     */
    var pickMode: Boolean = false
    /**
     * Overwritten in onCreate from the filter_type extra, with the same default of 15, before
     * loadMedia first reads it.
     */
    var filterType: Int = 15
    /**
     * Last seen value of the Center_Crop_Thumb preference; onResume compares against it to decide
     * whether cells must be redrawn.
     */
    var centerCropThumb: Boolean = false
    var menuState: MediaBannerListener? = null
    var isBannerDue = false
    var pendingFlag = false

    /**
     * Only these three flags make a single tap return the item; allowMultiple alone still sets
     * pickMode, but a tap then opens the preview.
     */
    var getImageIntent = false
    var getVideoIntent = false
    var getAnyIntent = false
    var allowMultiple = false

    /**
     * Assigned in onCreate before anything else reads it; every method here reaches the grid
     * through binding.recycler.
     */
    lateinit var binding: ActivityBinding

    /**
     * Removes one grid column, making cells larger, but stops at 3 in portrait and 6 in landscape.
     * For example a portrait grid of 4 becomes 3 and Media_Span_Port is stored as 3; a second call
     * leaves it at 3. The count is saved per orientation so onCreate and onConfigurationChanged
     * restore it.
     */
    fun reduceSpanCount() {
        val layoutManager = binding.recycler.layoutManager as gridLayoutManager
        if (isPortrait()) {
            if (layoutManager.spanCount > 3) {
                val spanManager = binding.recycler.layoutManager as gridLayoutManager
                spanManager.spanCount -= 1
                val curSpan = spanManager.spanCount
                applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit().putInt("Media_Span_Port", curSpan).apply()
                // Rebinding every item makes the visible cells redraw at the new width; the
                // adapter's list itself is not changed.
                getMediaAdapter()?.let {
                    adapter -> adapter.notifyItemRangeChanged(0, adapter.items.size)
                }
            }
        } else {
            if (layoutManager.spanCount > 6) {
                val spanManager = binding.recycler.layoutManager as gridLayoutManager
                spanManager.spanCount -= 1
                val curSpan = spanManager.spanCount
                applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit().putInt("Media_Span_Land", curSpan).apply()
                getMediaAdapter()?.let {
                    adapter -> adapter.notifyItemRangeChanged(0, adapter.items.size)
                }
            }
        }
        // Runs even when the limit blocked the change, so the menu is rebuilt after every request.
        this@media_activity.invalidateOptionsMenu()
    }
    /**
     * Mirror of reduceSpanCount: adds a column up to 6 in portrait and 12 in landscape, so a
     * landscape grid of 11 becomes 12 and is saved under Media_Span_Land, while a grid of 12 stays
     * at 12.
     */
    fun increaseSpanCount() {
        val layoutManager = binding.recycler.layoutManager as gridLayoutManager
        if (isPortrait()) {
            if (layoutManager.spanCount < 6) {
                val spanManager = binding.recycler.layoutManager as gridLayoutManager
                spanManager.spanCount += 1
                val curSpan = spanManager.spanCount
                applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit().putInt("Media_Span_Port", curSpan).apply()
                getMediaAdapter()?.let {
                    adapter -> adapter.notifyItemRangeChanged(0, adapter.items.size)
                }
            }
        } else {
            if (layoutManager.spanCount < 12) {
                val spanManager = binding.recycler.layoutManager as gridLayoutManager
                spanManager.spanCount += 1
                val curSpan = spanManager.spanCount
                applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit().putInt("Media_Span_Land", curSpan).apply()
                getMediaAdapter()?.let {
                    adapter -> adapter.notifyItemRangeChanged(0, adapter.items.size)
                }
            }
        }
        this@media_activity.invalidateOptionsMenu()
    }

    /**
     * Sets the toolbar title and asks MediaUtils for the list; results arrive later through the
     * callback objects passed in, not as a return value.
     */
    fun loadMedia() {
        if (titleSet) return
        titleSet = true
        // With isTitle the caller's own title is shown; otherwise the name is derived from the
        // path extra by MediaUtils.getFolderName. supportActionBar must already exist, which
        // onCreate ensures through setSupportActionBar.
        supportActionBar!!.title = if (intent.getBooleanExtra("isTitle", false)) {
            intent.getStringExtra("title")
        } else {
            MediaUtils.getFolderName(intent.getStringExtra("path").toString())
        }
        // 8 marks the favourites list
        if (intent.getIntExtra("data", 0) == 8) {
            // When favourites are not ready, only loadFavourites is started here with a
            // LambdaDispatch callback; no list load is issued on that path.
            if (MediaUtils.isFavouritesReady()) {
                MediaUtils.loadMediaList(intent.getIntExtra("data", 0), filterType, this, intent.getStringExtra("path"), MediaListUpdate(this, DEFAULT_FLAG))
            } else {
                MediaUtils.loadFavourites(LambdaDispatch(this, 15))
            }
        } else {
            // Ordinary folders pass flag 1 to MediaListUpdate, while the favourites path passes
            // DEFAULT_FLAG.
            MediaUtils.loadMediaList(intent.getIntExtra("data", 0), filterType, this, intent.getStringExtra("path"), MediaListUpdate(this, 1))
        }
    }

    /**
     * The as? cast yields null when no adapter is set or it is another type, so callers use ?.let
     * and then do nothing.
     */
    fun getMediaAdapter(): MediaGridAdapter? = binding.recycler.adapter as? MediaGridAdapter

    /**
     * Read fresh on each call, so after a rotation it reflects the new orientation.
     */
    fun isPortrait(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT


    /**
     * Returns the whole selection as the picked_media_list extra with RESULT_OK and closes the
     * screen.
     */
    override fun onItemsSelected(items: ArrayList<MediaItem2>) {
        setResult(Activity.RESULT_OK, Intent().putExtra("picked_media_list", items))
        finish()
    }

    /**
     * In a get-content launch a tap ends the pick with a one-item list in the same extra
     * onItemsSelected uses; otherwise it counts a shown action, opens preview_activity for the
     * item's path and then asks AdInitializer for an interstitial.
     */
    override fun onMediaClick(item: MediaItem2) {
        if (getImageIntent || getVideoIntent || getAnyIntent) {
            setResult(Activity.RESULT_OK, Intent().putExtra("picked_media_list", arrayListOf(item)))
            finish()
        } else {
            AdInitializer.shownCount++
            startActivity(Intent(this, preview_activity::class.java).putExtra("path", item.path))
            AdInitializer.showInterstitial(this, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 101 is the only result handled; reloadPending makes the next onResume skip
        // loadMedia, and deleteSelected runs only when the result is RESULT_OK.
        if (requestCode == 101) {
            reloadPending = true
            if (resultCode == RESULT_OK) {
                getMediaAdapter()?.deleteSelected()
            }
        }
    }

    /**
     * super runs first, so the interstitial request comes after back navigation has started.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AdInitializer.shownCount++
        AdInitializer.showInterstitial(this, 2)
    }

    /**
     * Restores the column count saved for the new orientation, falling back to 3 in portrait and 6
     * in landscape, then rebinds every item so cells take the restored width.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        (binding.recycler.layoutManager as gridLayoutManager).spanCount = if (isPortrait()) {
             applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Media_Span_Port", 3)
        } else {
             applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Media_Span_Land", 6)
        }
        getMediaAdapter()?.let { adapter ->
            adapter.notifyItemRangeChanged(0, adapter.items.size)
        }
        // The ad row shows only outside landscape, online and only when ads are enabled.
        if (AppUtils.isNetworkAvailable(this) && AdInitializer.adsEnabled && newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            binding.adContainer.setVisibility(View.VISIBLE)
        } else {
            binding.adContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Binds the layout, configures the grid and reads launch extras; the media list itself is
     * requested later, from onResume through loadMedia.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_media, null, false)
        // Views are looked up in order; the first missing one is reported
        var missingId = R.id.app_bar
        // Each failed lookup returns null from the run block, and the elvis then throws with the
        // resource name held in missingId. Views found only to check their presence are not kept
        // in the binding.
        binding = run bind@{
            ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar) ?: return@bind null
            missingId = R.id.banner_container
            val adContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.banner_container) ?: return@bind null
            missingId = R.id.mediaInfoText
            ViewBindings.findChildViewById<TextView>(view, R.id.mediaInfoText) ?: return@bind null
            missingId = R.id.fast_scroller
            ViewBindings.findChildViewById<RecyclerViewFastScroller>(view, R.id.fast_scroller) ?: return@bind null
            missingId = R.id.main_recycler
            val recycler = ViewBindings.findChildViewById<customRecyclerView>(view, R.id.main_recycler) ?: return@bind null
            missingId = R.id.emptyText
            val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.emptyText) ?: return@bind null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) ?: return@bind null
            ActivityBinding(view as RelativeLayout, adContainer, recycler, emptyText, toolbar, 9)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(view)

        TimeUtils.logEvent("mid_create")

        // Must run before loadMedia, which sets the title through supportActionBar!!.
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_home_up)
        // Cached here so onResume can detect a change made elsewhere, such as in
        // settings_activity.
        centerCropThumb = applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getBoolean("Center_Crop_Thumb", true)
        binding.recycler.setHasFixedSize(true)
        // The initial column count is the saved value for the current orientation, or 3 and 6 when
        // nothing is saved yet; the same keys are written by reduceSpanCount and
        // increaseSpanCount.
        val layoutManager = if (isPortrait()) {
            gridLayoutManager(
                this,
                applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Media_Span_Port", 3),
                1,
                false
            )
        } else {
            gridLayoutManager(
                this,
                applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Media_Span_Land", 6),
                1,
                false
            )
        }
        binding.recycler.layoutManager = layoutManager
        // Installed after the manager is attached; MediaSpanSizeLookup receives both the activity
        // and the manager.
        layoutManager.spanSizeLookup = MediaSpanSizeLookup(this, layoutManager)
        // A pinch out takes a column off (bigger cells), a pinch in adds one, as spanPlus/spanMinus do:
        // once a pinch passes a fifth of its start that way, until it comes back near it or turns.
        binding.recycler.setupZoomListener(object : ZoomListener {
            // last records which way the current pinch already fired: 1 after a column was
            // removed, -1 after one was added, 0 once the scale is back inside 0.8 to 1.2.
            // Example: a spread reaching 1.25 calls reduceSpanCount once; growing to 1.6 does
            // nothing more until the scale drops below 1.2.
            var last = 0
            override fun onZoomIn(scale: Float) = if (scale < 1.2f) last = 0 else if (last != 1) { last = 1; reduceSpanCount() } else Unit
            override fun onZoomOut(scale: Float) = if (scale > 0.8f) last = 0 else if (last != -1) { last = -1; increaseSpanCount() } else Unit
        })
        // Read before onResume, so the first loadMedia sees the requested filter.
        filterType = intent.getIntExtra("filter_type", 15)
        getImageIntent = intent.getBooleanExtra("get_image_intent", false)
        getVideoIntent = intent.getBooleanExtra("get_video_intent", false)
        getAnyIntent = intent.getBooleanExtra("get_any_intent", false)
        allowMultiple = intent.getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false)
        // ALLOW_MULTIPLE on its own also counts as pick mode, which hides sort, filter and
        // settings.
        pickMode = getImageIntent || getVideoIntent || getAnyIntent || allowMultiple
        // Pick launches and favourites launches (data 8) are each logged as an extra event after
        // mid_create.
        if (pickMode) {
            TimeUtils.logEvent("mid_create_third")
        }
        if (intent.getIntExtra("data", 0) == 8) {
            TimeUtils.logEvent("mid_create_favourite")
        }
    }

    /**
     * The menu is inflated only while pendingItems is not empty; returning true still lets an
     * empty menu be shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!pendingItems.isEmpty()) {
            menuInflater.inflate(R.menu.menu_media, menu)
        }
        return true
    }

    /**
     * Every selection first increments AdInitializer.shownCount, and super is called at the end
     * for all items.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AdInitializer.shownCount++
        when (item.itemId) {
            R.id.action_sort -> {
                // In pick mode the sort item is hidden by onPrepareOptionsMenu, and this check
                // also ignores it.
                if (!pickMode) {
                    DateUtils.openSortDialog(this, false, MediaRefreshAction(this))
                }
            }
            R.id.action_group -> {
                // Created before the dialog so the positive button can refresh the list once the
                // new flags are saved.
                val groupAction = MediaRefreshAction(this)
                var optionsBinding: GroupDialogBinding? = null
                val groupView = layoutInflater.inflate(R.layout.dialog_group, null, false)
                var missingId = R.id.group1
                run bind@{
                    val group1 = ViewBindings.findChildViewById<RadioButton>(groupView, R.id.group1) ?: return@bind null
                    missingId = R.id.group2
                    val group2 = ViewBindings.findChildViewById<RadioButton>(groupView, R.id.group2) ?: return@bind null
                    missingId = R.id.group3
                    val group3 = ViewBindings.findChildViewById<RadioButton>(groupView, R.id.group3) ?: return@bind null
                    missingId = R.id.group4
                    val group4 = ViewBindings.findChildViewById<RadioButton>(groupView, R.id.group4) ?: return@bind null
                    missingId = R.id.group5
                    val group5 = ViewBindings.findChildViewById<RadioButton>(groupView, R.id.group5) ?: return@bind null
                    missingId = R.id.group6
                    val group6 = ViewBindings.findChildViewById<RadioButton>(groupView, R.id.group6) ?: return@bind null
                    missingId = R.id.group8
                    val group8 = ViewBindings.findChildViewById<RadioButton>(groupView, R.id.group8) ?: return@bind null
                    missingId = R.id.group7
                    val group7 = ViewBindings.findChildViewById<RadioButton>(groupView, R.id.group7) ?: return@bind null
                    missingId = R.id.groupTypeGroup
                    ViewBindings.findChildViewById<RadioGroup>(groupView, R.id.groupTypeGroup) ?: return@bind null
                    missingId = R.id.groupOrderGroup
                    ViewBindings.findChildViewById<RadioGroup>(groupView, R.id.groupOrderGroup) ?: return@bind null
                    missingId = R.id.dialogContent
                    ViewBindings.findChildViewById<LinearLayout>(groupView, R.id.dialogContent) ?: return@bind null
                    // optionsBinding is a nullable var so the positive-button lambda reads the
                    // same radio buttons later.
                    optionsBinding = GroupDialogBinding(groupView as ScrollView, group1, group2, group3, group4, group5, group6, group8, group7)

                    // Group_Type keeps one bit per grouping option
                    val savedFlags = applicationContext.getSharedPreferences(
                        "Gallery_Preference",
                        Context.MODE_PRIVATE
                    ).getInt("Group_Type", 258)

                    // Bit layout: 1 group3, 2 group5, 4 group6, 8 group1, 16 group2, 64 group4,
                    // and 256 chooses group7 over group8. The default 258 is 256 + 2, so with
                    // nothing saved group5 and group7 start checked.
                    optionsBinding!!.group3.isChecked = (savedFlags and 1) != 0
                    optionsBinding!!.group5.isChecked = (savedFlags and 2) != 0
                    optionsBinding!!.group6.isChecked = (savedFlags and 4) != 0
                    optionsBinding!!.group1.isChecked = (savedFlags and 8) != 0
                    optionsBinding!!.group2.isChecked = (savedFlags and 16) != 0
                    optionsBinding!!.group4.isChecked = (savedFlags and 64) != 0

                    // Bit 256 picks between two options, so exactly one of group7 and group8
                    // starts checked.
                    if ((savedFlags and 256) != 0) {
                        optionsBinding!!.group7.isChecked = true
                    } else {
                        optionsBinding!!.group8.isChecked = true
                    }
                    AlertDialog.Builder(this, R.style.AlertDialogTheme)
                        .setTitle(R.string.group_dialog_title)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.group_apply) { _, _ ->
                            var groupingFlags = 0
                            // Rebuilds the value with the same bit layout used on load; for
                            // example group3 and group1 checked with group8 chosen gives 1 + 8 =
                            // 9. group8 adds no bit; it is the absence of 256.
                            if (optionsBinding!!.group3.isChecked) groupingFlags += 1
                            if (optionsBinding!!.group5.isChecked) groupingFlags += 2
                            if (optionsBinding!!.group6.isChecked) groupingFlags += 4
                            if (optionsBinding!!.group1.isChecked) groupingFlags += 8
                            if (optionsBinding!!.group2.isChecked) groupingFlags += 16
                            if (optionsBinding!!.group4.isChecked) groupingFlags += 64
                            if (optionsBinding!!.group7.isChecked) groupingFlags += 256
                            applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                                .edit()
                                .putInt("Group_Type", groupingFlags)
                                .apply()
                            // Runs only after the new flags are written, so the refresh reads
                            // them.
                            groupAction.invoke()
                        }
                        .setView(optionsBinding!!.root).create().show()
                    // Gives the block a non-null result, so the elvis throws only when a view
                    // lookup failed.
                    Unit
                } ?: throw NullPointerException("Missing required view with ID: " + groupView.resources.getResourceName(missingId))
            }
            // spanPlus removes a column and spanMinus adds one, sharing the limits and persistence
            // of the zoom gesture.
            R.id.spanPlus -> reduceSpanCount()


            R.id.spanMinus -> increaseSpanCount()

            // Skipped in pick mode; builds the dialog from dialog_slideshow_dark and fills its
            // spinner from TimeUtils.getSortOptions.
            R.id.menu_filter -> if (!pickMode) {
                val dialogView = layoutInflater.inflate(R.layout.dialog_slideshow_dark, null, false)
                var missingId = R.id.slideshow_cancel
                run bind@{
                    val filterRoot = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.slideshow_cancel) ?: return@bind null
                    missingId = R.id.slideshow_start
                    val filterButton = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.slideshow_start) ?: return@bind null
                    missingId = R.id.interval_input
                    val filterInput = ViewBindings.findChildViewById<TextInputEditText>(dialogView, R.id.interval_input) ?: return@bind null
                    missingId = R.id.slideshow_options
                    ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.slideshow_options) ?: return@bind null
                    missingId = R.id.animation_spinner
                    val filterSpinner = ViewBindings.findChildViewById<Spinner>(dialogView, R.id.animation_spinner) ?: return@bind null
                    missingId = R.id.loop_switch
                    val filterEnable = ViewBindings.findChildViewById<SwitchCompat>(dialogView, R.id.loop_switch) ?: return@bind null
                    missingId = R.id.interval_layout
                    val filterWindow = ViewBindings.findChildViewById<TextInputLayout>(dialogView, R.id.interval_layout) ?: return@bind null
                    val dialogBinding = SlideshowDialogBinding(dialogView as CoordinatorLayout, filterRoot, filterButton, filterInput, filterSpinner, filterEnable, filterWindow, 0)
                    val filterOptions = TimeUtils.getSortOptions()
                    filterSpinner.adapter = SpinnerTextAdapter(filterOptions, this, true)
                    filterSpinner.setPopupBackgroundDrawable(ColorDrawable(
                        ContextCompat.getColor(this, R.color.spinner_popup_dark)
                    ))
                    // The second option, index 1, is preselected each time the dialog opens.
                    filterSpinner.setSelection(1)
                    // Shown before the click listeners are attached; the transparent window lets
                    // the layout supply its own background, and a tap outside cancels it.
                    val dialog = Dialog(this, R.style.SlideshowDialogTheme).apply {
                        window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                        setCanceledOnTouchOutside(true)
                        setContentView(dialogView)
                        show()
                    }
                    // The slideshow_start view is handled by ThreeArgClickListener with the
                    // binding, the activity and the dialog; the slideshow_cancel view only
                    // dismisses the dialog.
                    filterButton.setOnClickListener(ThreeArgClickListener(dialogBinding, this, dialog, 1))
                    filterRoot.setOnClickListener(DismissDialogListener(dialog, 0))
                    Unit
                } ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(missingId))
                }

            // Confirmation and the reset itself are handed to DateUtils.showResetDialog with a
            // MediaResetAction bound to this activity.
            R.id.spanReset -> {
                val action = MediaResetAction(this)
                DateUtils.showResetDialog(this, false, action)
            }




            // Offsets the increment made at the top of this method, because onBackPressed adds one
            // itself; a toolbar up tap thus counts once, like a hardware back press.
            android.R.id.home -> {
                AdInitializer.shownCount--
                onBackPressed()
            }

            // Opens settings only outside pick mode; on return onResume notices a changed
            // Center_Crop_Thumb value.
            R.id.menu_settings -> if (!pickMode) {
                startActivity(Intent(this, settings_activity::class.java))
            }
            }
        return super.onOptionsItemSelected(item)
    }

    /**
     * In pick mode hides sort, filter and settings. When the menu was not inflated, findItem
     * yields null, and the resulting exception is caught and printed, leaving the menu as it is.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        if (pickMode && menu != null) {
            try {
                menu.findItem(R.id.action_sort).isVisible = false
                menu.findItem(R.id.menu_filter).isVisible = false
                menu.findItem(R.id.menu_settings).isVisible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Either loads media or consumes reloadPending, then redraws cells if Center_Crop_Thumb
     * changed while the screen was away.
     */
    override fun onResume() {
        super.onResume()
        if (!reloadPending) {
            // After its first run loadMedia returns at once because of titleSet, so later resumes
            // only reach the checks below.
            loadMedia()
        } else {
            reloadPending = false
        }
        if (centerCropThumb != applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getBoolean("Center_Crop_Thumb", true)) {
            centerCropThumb = applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getBoolean("Center_Crop_Thumb", true)
            getMediaAdapter()?.let { adapter -> adapter.notifyItemRangeChanged(0, adapter.items.size) }
        }
        resumed = true
        // onResume runs on the UI thread, so runOnUiThread executes MediaRunnable at once rather
        // than posting it.
        runOnUiThread(MediaRunnable(this, DEFAULT_FLAG))
    }



    companion object {
        /**
         * Passed as the flag to MediaListUpdate for favourites and to MediaRunnable in onResume.
         */
        const val DEFAULT_FLAG = 0
    }
}
