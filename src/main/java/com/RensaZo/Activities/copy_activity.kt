/*
 * Lets the user pick a destination album, then copies or moves the pending files there, depending
 * on the isCopyOperation intent extra. onCreate builds the album grid and starts a background
 * media load while loaded is false, and onPause resets that flag. startCopy maps
 * StorageAccessActivity.pendingFiles to items and requests folder access for a source derived from
 * the first item's path. Once access is granted, it runs CopyFilesCallback with progressListener
 * and a completion object. onDestroy flags any running I/O to stop and dismisses open dialogs.
 */
package com.RensaZo.Activities

import actions.CopyActivityRunnable
import actions.CopyOperation
import actions.MediaToItemMapper
import actions.UnitLambda
import app.gallery.actions.AlbumAdapter
import app.photos.schema.Album
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.RensaZo.mainScroller.RecyclerViewFastScroller
import com.facebook.appevents.i_2
import com.facebook.login.t_2
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.RensaZo.R
import app.dorvoto.AdInitializer
import dialogs.NewFolderDialog
import fileops.CopyFilesCallback
import fileops.StorageUtils
import handlers.ActivityHandler
import layouts.AdjustBinding
import listeners.FolderDialogListener
import loaders.MediaListCallback
import com.google.firebase.FirebaseApp
import app.settings.SlideshowBinding
import analytics.AnalyticsHolder
import utils.AppUtils
import util.MediaLoadTask
import utils.TimeUtils

class copy_activity : StorageAccessActivity() {
    companion object {
        val DEFAULT_VALUE = 0
        /**
         * An empty pending list only shows a toast. Otherwise the source passed to
         * ensureFolderAccess and CopyFilesCallback is derived from the first item's path alone and
         * is used for the whole batch.
         */
        fun startCopy(activity: copy_activity, destination: String) {
            activity.apply {
                val selectedItems = StorageAccessActivity.pendingFiles.asSequence().map(MediaToItemMapper).toCollection(ArrayList())
                // Read once here, so the mode for this batch stays fixed while the folder-access
                // request is pending.
                val isCopy = isCopyOperation
                val onComplete = t_2(3, selectedItems, activity)
                if (selectedItems.isEmpty()) {
                    AppUtils.showToast(this, 0, getString(R.string.nothing_selected))
                } else {
                    val source = i_2.r(selectedItems[0].path)
                    // The copy starts inside the access callback, which casts its argument to
                    // Boolean and passes it on as granted.
                    ensureFolderAccess(source, { granted -> CopyFilesCallback(
                        this, selectedItems, source, destination, isCopy, progressListener,
                        onComplete).invoke(granted as Boolean) }
                    )
                }
            }
        }
    }
    lateinit var binding: AdjustBinding
    var resumed = false
    var loaded = false
    /**
     * Defaults to copy. onCreate then replaces it from the intent extra, which also defaults to
     * true.
     */
    var isCopyOperation = true
    var isBannerDue = false
    /**
     * Dismissed in onDestroy if still open.
     */
    var dialog: AlertDialog? = null
    var progressDialog: AlertDialog? = null
    var pendingTask: SlideshowBinding? = null
    var selectedItems = ArrayList<Album>()
    val callback = ActivityHandler ( this, 2 )
    val progressListener: CopyOperation = CopyOperation(this)
    /**
     * Plain accessor over the lateinit binding, so it throws if called before onCreate assigns it.
     */
    fun requireBinding(): AdjustBinding = binding
    override fun onBackPressed() {
        super.onBackPressed()
        // Same ad counting as the bin screen: back adds one, and the home menu item offsets its
        // own increment so that one press counts once.
        AdInitializer.shownCount++
        AdInitializer.showInterstitial(this, 2)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutManager = requireBinding().recyclerView.layoutManager as GridLayoutManager
        // The column count comes from the album_columns integer resource, read again on each
        // configuration change, rather than from preferences.
        layoutManager.spanCount = resources.getInteger(R.integer.album_columns)
        val adapter = requireBinding().recyclerView.adapter as AlbumAdapter
        // Rebinds every album so each cell is laid out for the new span.
        adapter.notifyItemRangeChanged(0, adapter.albums.size)
        // The banner layout shows only when the device is online and not in landscape.
        if (AppUtils.isNetworkAvailable(this) && newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            requireBinding().linearLayout.visibility = View.VISIBLE
        } else {
            requireBinding().linearLayout.visibility = View.GONE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_copy, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.app_bar
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar) != null) {
            id = R.id.banner_container
            val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.banner_container)
            if (layout != null) {
                id = R.id.fast_scroller
                // The fast scroller is only checked for presence and is not passed into the
                // binding.
                if (ViewBindings.findChildViewById<RecyclerViewFastScroller>(view, R.id.fast_scroller) != null) {
                    id = R.id.main_recycler
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.main_recycler)
                    if (recyclerView != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            binding = AdjustBinding(view as RelativeLayout, layout, recyclerView, toolbar, 20)
                            setContentView(requireBinding().root)
                            if (AnalyticsHolder.instance == null) {
                                synchronized(AnalyticsHolder.lock) {
                                    if (AnalyticsHolder.instance == null) {
                                        val app = FirebaseApp.getInstance()
                                        AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                                    }
                                }
                            }
                            val analytics = AnalyticsHolder.instance!!
                            analytics.logEvent("cpy_create", null)
                            setSupportActionBar(requireBinding().toolbar)
                            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                            // A missing extra means copy; the title shows "Copy to" for copy and
                            // "Move to" for move.
                            isCopyOperation = intent.getBooleanExtra("isCopyOperation", true)
                            supportActionBar!!.title = if (isCopyOperation) "Copy to" else "Move to"
                            requireBinding().recyclerView.itemAnimator = DefaultItemAnimator()
                            // A new pool of its own, so view holders are not shared with other
                            // lists.
                            requireBinding().recyclerView.setRecycledViewPool(RecyclerView.RecycledViewPool())
                            val span = resources.getInteger(R.integer.album_columns)
                            val layoutManager = GridLayoutManager(this, span, GridLayoutManager.VERTICAL, false)
                            requireBinding().recyclerView.layoutManager = layoutManager
                            // Filter_Type falls back to 15 when no preference is saved, and the
                            // value is handed unchanged to MediaLoadTask.
                            if (!loaded) {
                                loaded = true
                                val filterType = applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getInt("Filter_Type", 15)
                                TimeUtils.runInBackground(MediaLoadTask(this, MediaListCallback(this, 2), filterType, false, UnitLambda.unitInstance))
                            }
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_copy, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // The cancel flag lets a copy already running stop after the screen is gone. Any
            // exception from this or the dismissals is only printed, so destruction goes on.
            ioHelper?.cancelRequested = true
            progressDialog?.dismiss()
            dialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AdInitializer.shownCount++
        when(item.itemId) {
            android.R.id.home -> {
                AdInitializer.shownCount--
                onBackPressed()
            }
            R.id.copy_create_menu -> {
                // The new-folder dialog is opened at the storage root path from StorageUtils.
                val rootPath = StorageUtils.getRootPath(this)
                NewFolderDialog(this, rootPath, FolderDialogListener(this, 13))
            }
        }
        // Unlike the bin screen, this returns the superclass result rather than always true.
        return super.onOptionsItemSelected(item)
    }
    override fun onPause() {
        super.onPause()
        // Cleared on every pause, and onCreate starts the media load only while it is false.
        loaded = false
    }
    override fun onResume() {
        super.onResume()
        resumed = true
        // onResume is on the UI thread, so CopyActivityRunnable with task 0 runs immediately after
        // the flag is set.
        runOnUiThread(CopyActivityRunnable(this, 0))
    }
}
