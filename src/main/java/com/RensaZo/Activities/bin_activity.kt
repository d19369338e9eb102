/*
 * Shows the items held in the media bin as a grid and lets the user select, restore or permanently
 * delete them. The selection lives in the shared selectedMap, keyed by the hash of each item's
 * path, so the menu handlers, the delete request and the result handler all read the same set.
 * onCreate starts loading in the background through BinLoader with task 0, and restore and delete
 * each pass a BinLoader with task 1 or 2 to a confirmation. On Android 11 and later, requestDelete
 * launches a system request with code 101 or 102. When that request returns RESULT_OK,
 * onActivityResult drops the selected items from binItems and from the grid.
 */
package com.RensaZo.Activities

import actions.BinAdListener
import actions.BinRefreshRunnable
import actions.BinLoader
import adapters.MediaAdapter
import alerts.AlertHelper
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.facebook.appevents.l
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.sdk.mediation.R
import app.dorvoto.AdInitializer
import fileops.StorageUtils
import com.google.firebase.FirebaseApp
import prompts.DialogHelper
import app.photos.schema.BinBinding
import app.photos.schema.MediaItem2
import analytics.AnalyticsHolder
import utils.AppUtils
import utils.TimeUtils

class bin_activity : StorageAccessActivity() {
    /**
     * Assigned in onCreate only after every required child view is found; as with any lateinit
     * property, reading it before then throws.
     */
    lateinit var binding: BinBinding
    /**
     * Set to true on each onResume and never reset within this class.
     */
    var resumed = false
    var pending = false
    /**
     * Items backing the grid. onActivityResult removes deleted entries from it, and the options
     * menu is inflated only while it is non-empty.
     */
    var binItems = ArrayList<MediaItem2>()
    val selectionListener = BinAdListener(this)
    companion object {
        @JvmField
        val selectedMap = HashMap<Int, MediaItem2>()
        // Returns a new list copied from the map's values, so callers can keep it while
        // selectedMap changes. Its order follows HashMap iteration, not grid order.
        fun getSelectedItems(): ArrayList<MediaItem2> {
            return ArrayList(selectedMap.values)
        }
        // Does nothing below Android 11 (API 30). Otherwise it turns the selection into URIs and
        // starts an intent-sender request: useSAF picks MediaStore.createDeleteRequest with
        // request code 102, and the other branch uses request code 101. onActivityResult handles
        // both codes the same way.
        fun requestDelete(activity: bin_activity, useSAF: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val selectedItems = getSelectedItems()
                val uriList = selectedItems.map { TimeUtils.toUri(it) }
                if (StorageUtils.isTrashEnabled(activity)) {
                    // When the trash setting is on and useSAF is true, a confirmation dialog comes
                    // first, and the system request starts only if the user accepts.
                    if (useSAF) {
                        // The plural form is chosen by the URI count, so three selected items pick
                        // the form for 3.
                        val msg = activity.resources.getQuantityString(R.plurals.delete_message, uriList.size)
                        val title = activity.resources.getString(R.string.delete_title)
                        val deny = activity.resources.getString(R.string.cancel)
                        val accept = activity.resources.getString(R.string.delete_confirm)
                        DialogHelper.showConfirmDialog(title, msg, deny, accept, activity) {
                            val pi = MediaStore.createDeleteRequest(activity.contentResolver, uriList)
                            ActivityCompat.startIntentSenderForResult(activity, pi.intentSender, 102, null, 0, 0, 0, null)
                        }
                    } else {
                        val pi = androidx.media3.exoplayer.source.mediaparser.a_2.A(activity.contentResolver, uriList)
                        ActivityCompat.startIntentSenderForResult(activity, pi.intentSender, 101, null, 0, 0, 0, null)
                    }
                } else {
                    // Without the trash setting, the same two request paths run with no
                    // confirmation dialog.
                    if (useSAF) {
                        val pi = MediaStore.createDeleteRequest(activity.contentResolver, uriList)
                        ActivityCompat.startIntentSenderForResult(activity, pi.intentSender, 102, null, 0, 0, 0, null)
                    } else {
                        val pi = androidx.media3.exoplayer.source.mediaparser.a_2.A(activity.contentResolver, uriList)
                        ActivityCompat.startIntentSenderForResult(activity, pi.intentSender, 101, null, 0, 0, 0, null)
                    }
                }
            }
        }
    }
    fun getMediaAdapter(): MediaAdapter? {
        return binding.recyclerView.adapter as? MediaAdapter
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request 101 or 102 changes state. A cancelled or failed request
        // leaves both the selection and the list untouched.
        if ((requestCode == 101 || requestCode == 102) && resultCode == RESULT_OK) {
            val selectedItems = getSelectedItems()
            // Each selected key is matched to the first binItems position whose path hash equals
            // it, and keys with no match are dropped. For example, keys matching positions 2, 7
            // and 4 become [7, 4, 2].
            val selectedIndices = selectedMap.keys.sortedByDescending {it }.mapNotNull { id ->
                this@bin_activity.binItems.indexOfFirst { it.path?.hashCode() == id }.takeIf { it != -1 }
            }
            // Positions are collected before removal and notified from the highest down
            val sortedIndices = selectedIndices.sortedDescending()
            // removeAll finds the items taken from the map by MediaItem2 equality.
            this@bin_activity.binItems.removeAll(selectedItems)
            sortedIndices.forEach {index ->
                this@bin_activity.getMediaAdapter()?.notifyItemRemoved(index)
            }
            // Posts a runnable built from the already-shortened list onto the UI thread before the
            // selection is cleared.
            runOnUiThread(
                l (9, this@bin_activity.binItems, this)
            )
            // Cleared last, because both getSelectedItems and the index lookup above read the map.
            selectedMap.clear()
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Adds one to the shared ad counter before asking for an interstitial with argument 2.
        // Pressing the toolbar home button nets one too: +1 in onOptionsItemSelected, -1 for home,
        // then +1 here.
        AdInitializer.shownCount++
        AdInitializer.showInterstitial(this, 2)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        // The span comes from the saved preference for the current orientation, defaulting to 3
        // columns in portrait and 6 in landscape, the same keys onCreate reads.
        val value = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getInt("Media_Span_Port", 3)
        } else {
            applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getInt("Media_Span_Land", 6)
        }
        layoutManager.spanCount = value
        // Rebinds every item so each cell is laid out for the new span.
        getMediaAdapter()?.apply { notifyItemRangeChanged(0, items.size) }
        // The bottom layout is shown only when the device is online and not in landscape.
        if (AppUtils.isNetworkAvailable(this) && newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            binding.linearLayout.visibility = View.VISIBLE
        } else {
            binding.linearLayout.visibility = View.GONE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_bin, null, false)
        // Tracks the view being looked up so a missing one can be reported by name
        var id = R.id.app_bar
        // The lookups are nested so the first missing view ends the chain and falls through to the
        // exception at the end.
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar) != null) {
            id = R.id.banner_container
            val layout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.banner_container)
            if (layout != null) {
                id = R.id.main_recycler
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.main_recycler)
                if (recyclerView != null) {
                    id = R.id.binEmptyText
                    val emptyText = ViewBindings.findChildViewById<TextView>(view, R.id.binEmptyText)
                    if (emptyText != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            id = R.id.binInfoText
                            val infoText = ViewBindings.findChildViewById<TextView>(view, R.id.binInfoText)
                            if (infoText != null) {
                                val root = view as LinearLayout
                                binding = BinBinding(root, layout, recyclerView, emptyText, toolbar, infoText, 4)
                                setContentView(root)
                                // Double-checked creation of the shared analytics instance: the
                                // second null check inside the lock stops two threads from both
                                // creating it.
                                if (AnalyticsHolder.instance == null) {
                                    synchronized(AnalyticsHolder.lock) {
                                        if (AnalyticsHolder.instance == null) {
                                            val app = FirebaseApp.getInstance()
                                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                                        }
                                    }
                                }
                                // Cannot be null here, because the block above assigns it whenever
                                // it is missing.
                                val analytics = AnalyticsHolder.instance!!
                                analytics.logEvent("bin_create", null)
                                setSupportActionBar(binding.toolbar)
                                supportActionBar!!.apply {
                                    setDisplayHomeAsUpEnabled(true)
                                    setHomeAsUpIndicator(R.drawable.ic_home_up)
                                    title = "Bin"
                                }
                                // The selection is static and may still hold items from an earlier
                                // instance, so it starts empty on each creation.
                                selectedMap.clear()
                                // Uses the same preference keys and defaults as
                                // onConfigurationChanged: 3 columns in portrait, 6 in landscape.
                                val layoutManager = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    val spanPort = applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getInt("Media_Span_Port", 3)
                                    GridLayoutManager(this, spanPort, GridLayoutManager.VERTICAL, false)
                                } else {
                                    val spanLand = applicationContext.getSharedPreferences("Gallery_Preference", MODE_PRIVATE).getInt("Media_Span_Land", 6)
                                    GridLayoutManager(this, spanLand, GridLayoutManager.VERTICAL, false)
                                }
                                binding.recyclerView.layoutManager = layoutManager
                                // Loading is posted only from Android 11 (the trash exists); otherwise
                                // nothing is loaded here.
                                if(TimeUtils.isScopedStorage()){
                                    TimeUtils.runInBackground ( BinLoader ( this, 0 ) )
                                }
                                // Returning here skips the exception below, which is reached only
                                // when a lookup failed.
                                return
                            }
                        }
                    }
                }
            }
        }
        // id holds the last view looked up, which is the missing one. For example, if the toolbar
        // is absent, the message carries R.id.toolbar's resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With no items, nothing is inflated, so select-all, restore and delete cannot be picked.
        if(binItems.isNotEmpty()) menuInflater.inflate(R.menu.menu_bin, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu pick counts once toward the ad counter. Home takes this back because
        // onBackPressed adds its own.
        AdInitializer.shownCount++
        when(item.itemId) {
            android.R.id.home -> {
                AdInitializer.shownCount--
                onBackPressed()
            }
            R.id.bin_sel_all_menu -> {
                // Select-all toggles. When every item is already selected, it clears the selection
                // and rebinds everything. Otherwise it adds each missing item under its path hash
                // and refreshes each position.
                if (binItems.size == selectedMap.size) {
                    selectedMap.clear()
                    getMediaAdapter()?.notifyDataSetChanged()
                } else {
                    for ((i, item) in binItems.withIndex()) {
                        val hash = item.path.hashCode()
                        if (!selectedMap.containsKey(hash)) {
                            selectedMap[hash] = item
                        }
                        getMediaAdapter()?.notifyItemChanged(i)
                    }
                }
            }
            R.id.bin_resto_menu -> {
                // Restore (task 1) and delete (task 2) both need a non-empty selection and go
                // through a confirmation first.
                if (selectedMap.isEmpty()) {
                    Toast.makeText(this, "Select at least one item.", Toast.LENGTH_SHORT).show()
                } else {
                    AlertHelper.showConfirmation(this, false, BinLoader(this, 1))
                }
            }
            R.id.bin_del_menu -> {
                if (selectedMap.isEmpty()) {
                    Toast.makeText(this, "Select at least one item.", Toast.LENGTH_SHORT).show()
                } else {
                    AlertHelper.showConfirmation(this, false, BinLoader(this, 2))
                }
            }
        }
        // Always reports the item as handled, so the superclass handler is never consulted.
        return true
    }
    override fun onResume() {
        super.onResume()
        resumed = true
        // onResume runs on the UI thread, so runOnUiThread runs BinRefreshRunnable with task 0 at
        // once rather than queueing it.
        runOnUiThread(BinRefreshRunnable(this, 0))
    }
}
