/*
 * Runs a media search screen. onCreate inflates the layout, checks that each required view is
 * present and packs them into SearchBinding, then sets up two lists: a horizontal album strip and
 * a vertical media grid whose column count depends on orientation. It also attaches the
 * text-watcher and clear-button listeners. onResume starts a background MediaLoadTask once per
 * resume cycle, since onPause clears the flag. It loads the media list once per instance and skips
 * that step when returning from request 101. Results arrive through SearchResultCallback with
 * codes 0 and 1. The grid is rebound whenever the Center_Crop_Thumb preference has changed since
 * it was last read.
 */
package com.RensaZo.Activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dorvoto.AdInitializer
import app.gallery.actions.MediaGridAdapter
import app.photos.schema.Album
import app.photos.schema.MediaItem2
import actions.SearchResultCallback
import actions.SearchRunnable
import actions.SearchSpanSizeLookup
import actions.SearchTextWatcher
import actions.UnitLambda
import utils.AppUtils
import com.applovin.impl.a.a.ActionClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.sdk.mediation.R
import com.google.firebase.FirebaseApp
import media.MediaUtils
import util.MediaLoadTask
import utils.TimeUtils
import handlers.UriClickHandler
import analytics.AnalyticsHolder
import views.SearchBinding
import selection.SelectionListener

class search_activity : StorageAccessActivity(), SelectionListener {
    /**
     * Caches Center_Crop_Thumb so onResume can detect a change made while this screen was hidden
     * and rebind the grid.
     */
    var centerCropThumb = false
    lateinit var binding: SearchBinding
    var mediaList = ArrayList<MediaItem2>()
    var filteredList = ArrayList<Album>()
    /**
     * Only ever set to true in this class, so loadMediaList runs at most once per activity
     * instance.
     */
    var isLoaded = false
    /**
     * Cleared in onPause, so every onResume after a pause starts the background MediaLoadTask
     * again.
     */
    var isAlbumLoadStarted = false
    var hasResumed = false
    var isSearching = false
    var searchQuery: String = ""
    /**
     * Set for request 101 so that the next onResume skips the initial load once and then resets
     * the flag.
     */
    var hasActivityResult = false
    /**
     * Null when the grid has no adapter or its adapter is not a MediaGridAdapter, so callers must
     * use safe calls.
     */
    val mediaAdapter: MediaGridAdapter?
        get() = binding.mediaRecycler.adapter as? MediaGridAdapter
    val listener = UriClickHandler(this, 3)

    override fun onItemsSelected(selectedItems: ArrayList<MediaItem2>) {}

    /**
     * Increments shownCount before opening preview_activity with the item's path, then calls
     * showInterstitial with slot 1.
     */
    override fun onMediaClick(mediaItem: MediaItem2) {
        AdInitializer.shownCount+=1
        startActivity(Intent(this, preview_activity::class.java).putExtra("path", mediaItem.path))
        AdInitializer.showInterstitial(this,1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The flag is set whatever the resultCode is, so a cancelled request 101 also suppresses
        // the reload on resume; only RESULT_OK deletes the adapter's selected items.
        if (requestCode == 101) {
            hasActivityResult = true
            if (resultCode == RESULT_OK) {
                mediaAdapter?.deleteSelected()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AdInitializer.shownCount+=1
        AdInitializer.showInterstitial(this,2)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The banner bar shows only when the device is online and the screen is not landscape.
        // Otherwise it is removed from layout.
        if (AppUtils.isNetworkAvailable(this) && newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            binding.bannerContainer.visibility = View.VISIBLE
        } else {
            binding.bannerContainer.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_search, null, false)

        // Looks up a required child view and fails the way generated view bindings do
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        requireView<AppBarLayout>(R.id.app_bar)
        val filterContainer = requireView<LinearLayout>(R.id.banner_container)
        val searchInput = requireView<AppCompatEditText>(R.id.searchInput)
        val clearButton = requireView<AppCompatImageView>(R.id.clearButton)
        val gridRecycler = requireView<RecyclerView>(R.id.main_recycler)
        val filterRecycler = requireView<RecyclerView>(R.id.albumRecycler)
        val infoText = requireView<TextView>(R.id.albumEmptyText)
        val statusText = requireView<TextView>(R.id.mediaEmptyText)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        // The cast throws ClassCastException if the inflated root is not a LinearLayout.
        val root = view as LinearLayout
        binding = SearchBinding(root, filterContainer, searchInput, clearButton, gridRecycler, filterRecycler, infoText, statusText, toolbar, 2)
        setContentView(root)

        // Double-checked initialisation: the outer check avoids taking the lock once the instance
        // exists, and the inner check stops two threads from both creating it. The !! below relies
        // on this block having run.
        if (AnalyticsHolder.instance == null) {
            synchronized(AnalyticsHolder.lock) {
                if (AnalyticsHolder.instance == null) {
                    val app = FirebaseApp.getInstance()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        val firebaseAnalytics = AnalyticsHolder.instance!!
        firebaseAnalytics.logEvent("ser_create", null)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp)
        centerCropThumb = this.applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getBoolean("Center_Crop_Thumb", true)

        binding.mediaRecycler.setHasFixedSize(true)
        binding.albumRecycler.setHasFixedSize(true)

        binding.albumRecycler.itemAnimator = DefaultItemAnimator()
        binding.albumRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // The column count comes from the saved preference for the current orientation; with
        // nothing saved, portrait gets 3 columns and landscape gets 6.
        val layoutManager = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            GridLayoutManager(this, this.applicationContext.getSharedPreferences("Gallery_Preference",MODE_PRIVATE).getInt("Media_Span_Port",3), GridLayoutManager.VERTICAL, false)
        } else {
            GridLayoutManager(this, this.applicationContext.getSharedPreferences("Gallery_Preference",MODE_PRIVATE).getInt("Media_Span_Land",6), GridLayoutManager.VERTICAL, false)
        }

        binding.mediaRecycler.layoutManager = layoutManager
        // The lookup receives the same manager that the grid uses, so span sizes are computed
        // against its span count.
        layoutManager.spanSizeLookup = SearchSpanSizeLookup(this, layoutManager)
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        binding.clearButton.setOnClickListener(ActionClickListener(this, 7))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_peek, menu)
        // Six items of the shared menu are hidden on this screen.
        menu.findItem(R.id.action_add_album).isVisible = false
        menu.findItem(R.id.action_details).isVisible = false
        menu.findItem(R.id.action_properties).isVisible = false
        menu.findItem(R.id.action_copy).isVisible = false
        menu.findItem(R.id.action_group).isVisible = false
        menu.findItem(R.id.action_addto).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item bumps shownCount. For home it is taken back off first because
        // onBackPressed adds one again: 0 → 1 → 0 → 1, a net single increment.
        AdInitializer.shownCount+=1
        when (item.itemId) {
            android.R.id.home -> {
                AdInitializer.shownCount-=1
                onBackPressed()
            }

            R.id.action_settings -> startActivity(Intent(this, settings_activity::class.java))
        }
        // The super result is returned even for handled items.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        isAlbumLoadStarted = false
    }

    override fun onResume() {
        super.onResume()
        if (!isAlbumLoadStarted) {
            isAlbumLoadStarted = true
            // Filter_Type defaults to 15 when unset, and the same default is used for the one-time
            // load below.
            val filterType = this.applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getInt("Filter_Type", 15)
            TimeUtils.runInBackground(MediaLoadTask(this, SearchResultCallback(this, 0), filterType, false, UnitLambda.unitInstanceAlt))
        }
        if (!hasActivityResult) {
            if (!isLoaded) {
                isLoaded = true
                supportActionBar!!.title = getString(R.string.search)
                MediaUtils.loadMediaList(intent.getIntExtra("data", 0), this.applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getInt("Filter_Type", 15), this, intent.getStringExtra("path"), SearchResultCallback(this, 1))
            }
        } else {
            hasActivityResult = false
        }
        // The preference is read again and compared with the cached value. On a change, every
        // position from 0 to the item count is notified so each thumbnail is rebound.
        if (centerCropThumb != this.applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getBoolean("Center_Crop_Thumb", true)) {
            centerCropThumb = this.applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getBoolean("Center_Crop_Thumb", true)
            val adapter = mediaAdapter
            if (adapter != null) {
                val itemSize = adapter.items.size
                adapter.notifyItemRangeChanged(0, itemSize)
            }
        }
        hasResumed = true
        // onResume runs on the main thread, so runOnUiThread executes SearchRunnable immediately,
        // after hasResumed has already been set.
        runOnUiThread(SearchRunnable(this, 0))
    }

    companion object {
        const val defaultValue = 0
    }
}
