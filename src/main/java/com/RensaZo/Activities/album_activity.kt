/*
 * Shows the device's media albums in a grid or a list, and also acts as a picker when it is
 * started with ACTION_PICK, ACTION_GET_CONTENT or EXTRA_ALLOW_MULTIPLE. onCreate builds the view
 * binding by hand, works out the pick flags from the incoming intent, sets the recycler's layout
 * from saved preferences, builds the exit dialog, asks for permissions and starts a remote config
 * fetch. Loading starts from onResume once storage access is granted: loadAlbums runs
 * albumLoadCoroutine on the IO dispatcher, and onAlbumsLoaded hands each list to the UI thread. In
 * pick mode every album or category opens media_activity for a result with request code 101.
 * onActivityResult then turns the picked paths into content URIs and returns them to the caller.
 */
package com.RensaZo.Activities

import android.app.Dialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.gallery.actions.AlbumAdapter
import com.RensaZo.mainScroller.RecyclerViewFastScroller
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ironsource.sdk.mediation.R

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import app.dorvoto.AdInitializer

import actions.AlbumClickListener
import albumui.AlbumListRunnable
import albumui.albumLoadCoroutine
import actions.AlbumResultCallback
import actions.AlbumSortAction
import actions.AdErrorListener
import albumui.DismissClickListener
import actions.AlbumFilterAction
import actions.AlbumLambda
import actions.PromptDialog
import actions.fetchRemoteConfig
import actions.storyCreateCoroutine

import bindings.AlbumBinding

import utils.AppUtils

import dialogbindings.AdjustBinding

import app.dialogs.ConfirmDialog

import listeners.AlbumSelectListener

import menus.DateUtils

import app.photos.schema.Album
import app.photos.schema.AlbumInfo
import app.photos.schema.MediaItem2

import permission.PermissionRetryCallback

import fileops.StorageUtils

import utils.getMediaUri
import utils.hasStoragePermission
import utils.TimeUtils.isScopedStorage as isBinSupported
import utils.TimeUtils.logEvent
import utils.TimeUtils.getFirstSwitchState as readAlbumSizeShow
import utils.TimeUtils.getSecondSwitchState as readCenterCropThumb
import utils.storagePermissions

/**
 * Receives album taps and load requests as an AlbumSelectListener, and reads its mode for the
 * whole session from the intent it was started with.
 */
class album_activity : StorageAccessActivity(), AlbumSelectListener {
    /**
     * Set from the "pick_type_model_array" extra. When it is true, onActivityResult returns the
     * picked list itself instead of URIs.
     */
    var isPickModelArray = false
    var isAnyIntent = false
    /**
     * Computed from the current configuration on every read, so after a rotation it already
     * reports the new orientation.
     */
    val isPortrait: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    lateinit var binding: AlbumBinding  // view binding
    var isLoading = false

    // Loading and lifecycle state
    var pendingDialog = false
    /**
     * Set by onAlbumsLoaded when the latest list has more than five albums, and read by onResume.
     */
    var isBannerDue = false
    /**
     * Cached copies of two display switches. onResume compares them with the values stored now and
     * rebinds the rows when either one differs.
     */
    var isAlbumSizeShown = false
    var isCenterCropThumb = false
    /**
     * Built in onCreate and shown by onBackPressed outside pick mode. The EXIT path returns before
     * it is assigned.
     */
    lateinit var exitDialog: Dialog
    var exitDialogBinding: AdjustBinding? = null
    var isFetchDone = false
    var isLoaded = false

    var isAlbumEventSent = false
    // State for modes/intents
    var isPickImage = false
    var isPickVideo = false
    var isGetImage = false
    var isGetVideo = false
    var isPickMode = false
    var allowMultiple = false
    /**
     * Runs on the main dispatcher and is cancelled in onDestroy. The album and story work launched
     * on it with Dispatchers.IO therefore stops with the activity.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Passed to media_activity as "filter_type". updateFilterType overwrites it in onCreate, and
     * AlbumFilterAction is handed this activity.
     */
    var filterType = 15
    val mediaList = ArrayList<AlbumInfo>()


    // Static members
    companion object {
        // A static field, so it is shared by every instance of this activity and lives as long as
        // the process.
        @JvmField
        var albumItems = ArrayList<Album>()

        // True only for ACTION_GET_CONTENT with a non-null type. The callers in onCreate rely on
        // this null check before they use intent.type!!.
        @JvmStatic
        fun isGetContentIntent(intent: Intent) =
            intent.action == Intent.ACTION_GET_CONTENT && intent.type != null
    }
    val adErrorListener = AdErrorListener(this, 2)
    // Activity Launchers
    val mediaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AlbumResultCallback(this, 0))
    val pickLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AlbumResultCallback(this, 1))

    /**
     * Outside pick mode the album opens with a plain startActivity. In pick mode it opens for a
     * result with the pick flags attached, so the selection can come back through
     * onActivityResult.
     */
    override fun onAlbumSelected(album: Album) {
        if (!isPickMode) {
            startActivity(
                Intent(this, media_activity::class.java)
                    .putExtra("path", album.path)
                    .putExtra("data", 4)
                    .putExtra("filter_type", filterType)
            )
            AdInitializer.showInterstitial(this, 1)
        } else {
            Intent(this, media_activity::class.java).also {
                it.putExtra("path", album.path)
                it.putExtra("data", 4)
                it.putExtra("filter_type", filterType)
                // Pick and get-content requests are folded into one flag per media kind. For
                // example, ACTION_GET_CONTENT with "image/png" sends get_image_intent = true.
                it.putExtra("get_image_intent", isPickImage || isGetImage)
                it.putExtra("get_video_intent", isPickVideo || isGetVideo)
                it.putExtra("get_any_intent", isAnyIntent)
                it.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
                it.putExtra("filter_type", filterType)
                // Request code 101 is the only code onActivityResult handles. The activity result
                // and the notification permission request both use 101, but they arrive through
                // separate callbacks and never meet.
                startActivityForResult(it, 101)
            }
        }
    }

    /**
     * Goes through loadAlbums, so the isLoading guard also covers this request.
     */
    override fun onLoadRequested() {
        loadAlbums()
    }

    /**
     * Handles only a successful result for request 101. That result always ends this activity, so
     * the picker closes as soon as the child returns a selection.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode == RESULT_OK && requestCode == 101) {
            val resultIntent = Intent()

            // A successful result with no data still ends the pick with RESULT_OK, but the result
            // intent carries no selection.
            if (data == null) {
                setResult(RESULT_OK, resultIntent)
                finish()
                return
            } else {
                // The safe cast gives null when the extra is missing or holds another type.
                val selected = data.getSerializableExtra("picked_media_list") as? ArrayList<MediaItem2>

                // The list-returning caller gets the serialized list back unchanged, with no URIs
                // and no read grant.
                if (isPickModelArray) {
                    resultIntent.putExtra("picked_media_list", selected)
                    setResult(RESULT_OK, resultIntent)
                    finish()
                } else {
                    // Counts a non-empty and an empty selection as separate analytics events
                    // before the result is built.
                    if (selected!!.isNotEmpty()) {
                        Firebase.analytics.logEvent("alb_create_third_success", null)
                    } else {
                        Firebase.analytics.logEvent("alb_create_third_failed", null)
                    }

                    // Only the file paths of the picked items are used from here on.
                    val imagePaths = selected.map { it.path }

                    // A multiple pick with at least one path is returned as ClipData. A single
                    // pick, or allowMultiple with one path, still takes this branch when
                    // allowMultiple is set.
                    if (allowMultiple && imagePaths.isNotEmpty()) {
                        // As for one item, a file MediaStore doesn't list is shared through the
                        // FileProvider.
                        val uris = imagePaths
                            .map { getMediaUri(this, it) ?: FileProvider.getUriForFile(this, "com.RensaZo.provider", File(it)) }
                            .toMutableList()

                        // ClipData needs one item to be created, so the first URI is removed from
                        // the list for it. For example, three paths give a ClipData built from the
                        // first URI, and the loop below adds the other two, giving three items in
                        // all.
                        val clipData = ClipData(
                            "Attachment",
                            arrayOf("image/*", "video/*"),
                            ClipData.Item(uris.removeAt(0))
                        )
                        uris.forEach { uri ->
                            clipData.addItem(ClipData.Item(uri))
                        }
                        // The flag lets the receiving app read the returned URIs, including the
                        // FileProvider ones, which it could not open otherwise.
                        resultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        resultIntent.clipData = clipData
                    } else if (imagePaths.isNotEmpty()) {
                        // Only the first path is returned, even if the child sent back more than
                        // one.
                        val path = imagePaths.first()
                        val uri = getMediaUri(this, path)
                        val mimeType = com.facebook.appevents.i_2.q(path)

                        // A path that MediaStore does not know is shared through the FileProvider
                        // with the authority "com.RensaZo.provider". setDataAndTypeAndNormalize
                        // also puts the URI scheme and MIME type into lower case.
                        if (uri == null) {
                            resultIntent.setDataAndTypeAndNormalize(
                                FileProvider.getUriForFile(this, "com.RensaZo.provider", File(path)),
                                mimeType
                            )
                        } else {
                            resultIntent.setDataAndTypeAndNormalize(uri, mimeType)
                        }
                        resultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
            }
        }
        // Called for every result, including codes other than 101 and results that were not
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // In pick mode, leaving returns RESULT_CANCELED with an empty intent, so the caller receives
        // no selection.
        if (isPickMode) {
            setResult(RESULT_CANCELED, Intent())
            finish()
            super.onBackPressed()
        } else {
            // Outside pick mode, Back shows the exit dialog and does not close the activity.
            exitDialog.show()
            // The dialog's ad area is hidden in landscape. In portrait it is made visible and a
            // native ad is asked for into it.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitDialogBinding!!.adLayout.visibility = View.GONE
            } else {
                exitDialogBinding!!.adLayout.visibility = View.VISIBLE
                AdInitializer.showNative(exitDialogBinding!!.adLayout, AdErrorListener(this, 1), 2)
            }
        }
    }

    /**
     * Runs when the activity handles the configuration change itself. The span count is read again
     * from the preference for the new orientation, then every bound row is refreshed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSpanCount()
        refreshAdapter()

        // Both the banner area and the exit dialog's ad area are shown only with a network
        // connection and a non-landscape orientation. Any other case hides both.
        if (AppUtils.isNetworkAvailable(this) && newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {

            exitDialogBinding?.adLayout?.visibility = View.VISIBLE
            binding.adLayout.visibility = View.VISIBLE


        } else {

            exitDialogBinding?.adLayout?.visibility = View.GONE
            binding.adLayout.visibility = View.GONE

        }
    }

    /**
     * Builds the exception thrown when a required child view is missing. The message names the
     * view's resource name.
     */
    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * The steps run in this order: the session is counted, an EXIT request returns early, the
     * views are bound, the mode flags are read, the layout and dialog are set up, permissions are
     * checked and remote config is fetched. Albums are not loaded here; onResume starts the load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logEvent("alb_create")
        // Count this session for the ad library
        val adPreferences = applicationContext.getSharedPreferences("dorvoto", Context.MODE_PRIVATE)
        // Reads the stored session counter from the "dorvoto" preferences and writes it back plus
        // one. For example, 4 becomes 5.
        val sessionCount = adPreferences.getInt("session_count", 0)
        val editor = adPreferences.edit()
        editor.putInt("session_count", sessionCount + 1)
        // commit writes to disk synchronously, so the new count is stored before isSessionStarted
        // is set.
        editor.commit()
        AdInitializer.isSessionStarted = true
        // An intent carrying EXIT = true closes the activity at once, before any view or dialog is
        // created.
        if (intent.getBooleanExtra("EXIT", false)) {
            finish()
            return
        }
        // Each required child is looked up by id. A missing one throws with the view's resource
        // name, so a layout mismatch fails here and not later on a null view.
        val view = layoutInflater.inflate(R.layout.activity_album, null, false)
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar)
            ?: throw missingViewException(view, R.id.app_bar)
        val adLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.banner_container)
            ?: throw missingViewException(view, R.id.banner_container)
        val firstAction = ViewBindings.findChildViewById<LinearLayout>(view, R.id.firstAction)
            ?: throw missingViewException(view, R.id.firstAction)
        val secondAction = ViewBindings.findChildViewById<LinearLayout>(view, R.id.secondAction)
            ?: throw missingViewException(view, R.id.secondAction)
        val thirdAction = ViewBindings.findChildViewById<LinearLayout>(view, R.id.thirdAction)
            ?: throw missingViewException(view, R.id.thirdAction)
        val fourthAction = ViewBindings.findChildViewById<LinearLayout>(view, R.id.fourthAction)
            ?: throw missingViewException(view, R.id.fourthAction)
        ViewBindings.findChildViewById<RecyclerViewFastScroller>(view, R.id.fast_scroller)
            ?: throw missingViewException(view, R.id.fast_scroller)
        val albumRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.main_recycler)
            ?: throw missingViewException(view, R.id.main_recycler)
        val storyRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.storyRecycler)
            ?: throw missingViewException(view, R.id.storyRecycler)
        val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.shimmerLayout)
            ?: throw missingViewException(view, R.id.shimmerLayout)
        val storyLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.storyLayout)
            ?: throw missingViewException(view, R.id.storyLayout)
        val actionText = ViewBindings.findChildViewById<TextView>(view, R.id.emptyText)
            ?: throw missingViewException(view, R.id.emptyText)
        ViewBindings.findChildViewById<TextView>(view, R.id.storyTitle)
            ?: throw missingViewException(view, R.id.storyTitle)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingViewException(view, R.id.toolbar)

        // The binding object is filled field by field from the views found above and becomes the
        // content view.
        val albumBinding = AlbumBinding(0)
        albumBinding.root = view as RelativeLayout
        albumBinding.adLayout = adLayout
        albumBinding.firstAction = firstAction
        albumBinding.secondAction = secondAction
        albumBinding.thirdAction = thirdAction
        albumBinding.fourthAction = fourthAction
        albumBinding.albumRecycler = albumRecycler
        albumBinding.storyRecycler = storyRecycler
        albumBinding.shimmerLayout = shimmerLayout
        albumBinding.storyLayout = storyLayout
        albumBinding.actionText = actionText
        albumBinding.toolbar = toolbar
        binding = albumBinding
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setTitle(R.string.album_title)

        //initialise variables
        isPickImage = intent.action == Intent.ACTION_PICK
                && (intent.data == MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                || intent.data == MediaStore.Images.Media.INTERNAL_CONTENT_URI
                || intent.type?.startsWith("image/") == true
                || intent.type == "vnd.android.cursor.dir/image")
        isPickVideo = intent.action == Intent.ACTION_PICK
                && (intent.data == MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                || intent.data == MediaStore.Video.Media.INTERNAL_CONTENT_URI
                || intent.type?.startsWith("video/") == true
                || intent.type == "vnd.android.cursor.dir/video")
        // Each intent.type!! here is reached only after isGetContentIntent has confirmed that the
        // type is non-null, because && stops at a false left side.
        isGetImage = isGetContentIntent(intent)
                && (intent.type!!.startsWith("image/")
                || intent.type == "vnd.android.cursor.dir/image")
        isGetVideo = isGetContentIntent(intent)
                && (intent.type!!.startsWith("video/")
                || intent.type == "vnd.android.cursor.dir/video")
        isAnyIntent = isGetContentIntent(intent) && intent.type == "*/*"
        isPickModelArray = intent.getBooleanExtra("pick_type_model_array", false)

        allowMultiple = intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        // A single true flag turns on pick mode. For example, an intent with no action but
        // EXTRA_ALLOW_MULTIPLE = true is still treated as a picker.
        isPickMode = isPickImage || isPickVideo || isGetImage || isGetVideo || allowMultiple || isAnyIntent
        if (isPickMode) {
            logEvent("alb_create_third")
        }
        // Must come after the pick flags are set, because updateFilterType reads them.
        updateFilterType()

        // With no saved value, album sizes are hidden and center-crop thumbnails are on.
        isAlbumSizeShown = applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
            .getBoolean("Album_Size_Show", false)
        isCenterCropThumb = applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
            .getBoolean("Center_Crop_Thumb", true)
        binding.albumRecycler.apply {
            itemAnimator = DefaultItemAnimator()
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            // Stored view type 1 gives a grid and 2 gives a list. updateSpanCount and the span
            // menu items cast the layout manager to GridLayoutManager, and both cases create one.
            when (
                (applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                    .getInt("Album_view_type", 1))

            ) {
                1 -> {

                    // The grid uses the saved span for the current orientation. With nothing
                    // saved, that is 2 in portrait and 4 in landscape.
                    val spanCount = (
                            if (isPortrait)
                                applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Album_Span_Port", 2)
                            else
                                applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Album_Span_Land", 4))
                    layoutManager = GridLayoutManager(this@album_activity, spanCount, RecyclerView.VERTICAL, false)
                }

                // The list type is a grid with one column in portrait and two in landscape.
                2 ->
                    layoutManager = GridLayoutManager(this@album_activity, if (isPortrait) 1 else 2, RecyclerView.VERTICAL, false)
            }
        }

        binding.storyRecycler.apply {
            itemAnimator = DefaultItemAnimator()
            setRecycledViewPool(RecyclerView.RecycledViewPool())
        }
        // Exit dialog setup
        exitDialog = Dialog(this, com.applovin.sdk.R.style.Theme_AppCompat_Dialog_Alert)
        val dialogView = layoutInflater.inflate(R.layout.dialog_exit, null, false)
        val confirmLayout = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.slideshow_cancel)
            ?: throw missingViewException(dialogView, R.id.slideshow_cancel)
        val cancelLayout = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.secondButton)
            ?: throw missingViewException(dialogView, R.id.secondButton)
        ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.cardAds)
            ?: throw missingViewException(dialogView, R.id.cardAds)
        val dialogAdLayout = ViewBindings.findChildViewById<LinearLayout>(dialogView, R.id.nativeContainer)
            ?: throw missingViewException(dialogView, R.id.nativeContainer)
        val dialogRoot = dialogView as RelativeLayout
        // Keeps the exit dialog's views together. onBackPressed and onConfigurationChanged use its
        // adLayout.
        exitDialogBinding = AdjustBinding(dialogRoot, confirmLayout, cancelLayout, dialogAdLayout, 21)
        exitDialog.apply {
            // The dialog gets its layout before the window background is changed, and a tap
            // outside it dismisses it.
            setContentView(dialogRoot)
            // A transparent window, so only the dialog layout's own background is drawn.
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(true)
        }

        // Every button and the empty-state text gets an AlbumClickListener on this activity. Each
        // one receives its own number, and that number picks its action.
        exitDialogBinding!!.confirmLayout.setOnClickListener(
            AlbumClickListener(this, 1)
        )
        exitDialogBinding!!.cancelLayout.setOnClickListener(
            AlbumClickListener(this, 2)
        )
        binding.firstAction.setOnClickListener(
            AlbumClickListener(this, 0)
        )
        binding.secondAction.setOnClickListener(
            AlbumClickListener(this, 4)
        )
        binding.thirdAction.setOnClickListener(
            AlbumClickListener(this, 5)
        )
        binding.fourthAction.setOnClickListener(
            AlbumClickListener(this, 6)
        )
        binding.actionText.setOnClickListener(
            AlbumClickListener(this, 3)
        )

        binding.shimmerLayout.startShimmer()

        // On Android 13 and later, notifications are requested only when storage access is already
        // granted, notifications are not granted yet and the stored counter is still 0.
        if (hasStoragePermission(this)) {
            // Request notification permission if needed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && applicationContext.getSharedPreferences(
                    "Gallery_Preference", Context.MODE_PRIVATE)
                    .getInt("permission_count_notification", 0) == 0 &&
                ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                Firebase.analytics.logEvent("alb_per_notify_request", null)
                // The result comes back to onRequestPermissionsResult under code 101, where it is
                // only logged.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                    101
                )

                // Setting the counter to 1 means the notification request is made once at most,
                // whatever the user answers.
                applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit()
                    .putInt("permission_count_notification", 1).apply()
            }
        }

        logEvent("alb_fetch_call")
        if (!AppUtils.isNetworkAvailable(this)) {
            logEvent("alb_fetch_not_connected")
        } else {
            if (isFetchDone) {
                logEvent("alb_fetch_already_done")
            } else {
                logEvent("alb_fetch_init")
                // A minimum fetch interval of 3600 seconds lets a fetch within an hour of the last
                // successful one use the cached values.
                val remoteConfig = Firebase.remoteConfig
                val configSettings = remoteConfigSettings {
                    minimumFetchIntervalInSeconds = 3600L
                }
                remoteConfig.setConfigSettingsAsync(configSettings)
                // GlobalScope is not cancelled with this activity's scope, so the fetch can
                // outlive the activity. The fetch is given this activity.
                GlobalScope.launch(Dispatchers.IO) { fetchRemoteConfig(remoteConfig, this@album_activity) }
            }
        }

        // Code 100 is the storage request that onRequestPermissionsResult follows up.
        if (!hasStoragePermission(this)) {
            logEvent("alb_per_request")
            ActivityCompat.requestPermissions(this, storagePermissions(), 100)
        }
    }

    /**
     * Item visibility depends on the saved view type and on the pick flags set in onCreate.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_album, menu)
        // The list view has fixed column counts, so its increase and decrease items are hidden.
        if ((applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                .getInt("Album_view_type", 1)) == 2) {
            menu.findItem(R.id.action_increase).isVisible = false
            menu.findItem(R.id.action_decrease).isVisible = false
        }

        // A picker hides the search, filter and settings items. The other items stay available for
        // browsing.
        if (isPickMode) {
            menu.findItem(R.id.action_search).setVisible(false)
            menu.findItem(R.id.action_filter).setVisible(false)
            menu.findItem(R.id.action_settings).setVisible(false)
        }

        // An image pick hides the videos and bin items. A video pick hides all media and bin and
        // retitles the videos item. Otherwise the bin item follows isBinSupported.
        if (isPickImage || isGetImage) {
            menu.findItem(R.id.action_videos).setVisible(false)
            menu.findItem(R.id.action_bin).setVisible(false)
        } else if (isPickVideo || isGetVideo) {
            menu.findItem(R.id.action_all_media).setVisible(false)
            menu.findItem(R.id.action_bin).setVisible(false)
            menu.findItem(R.id.action_videos).title = resources.getString(R.string.album_videos_pick)
        } else {
            if (isBinSupported()) {
                menu.findItem(R.id.action_bin).setVisible(true)
            } else {
                menu.findItem(R.id.action_bin).setVisible(false)
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Unregisters the install listener and cancels the scope, which stops any coroutines launched
     * on it.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterInstallListener()
        scope.cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Incremented for every menu item, including ones not handled below. The bin item
        // increments it a second time.
        AdInitializer.shownCount++
        when (item.itemId) {
            R.id.action_all_media -> {

                Firebase.analytics.logEvent("alb_op_allmedia", null)
                openAllMedia()

            }

            R.id.action_bin -> {

                Firebase.analytics.logEvent("alb_op_bin", null)

                AdInitializer.shownCount++
                this.startActivity(Intent(this, bin_activity::class.java))
                AdInitializer.showInterstitial(this, 1)
            }

            // Opens a radio dialog preset to the saved view type. The positive button's listener
            // receives the dialog binding and this activity.
            R.id.action_view_type ->
            {

                Firebase.analytics.logEvent("alb_op_viewtype", null)
                val view = layoutInflater.inflate(R.layout.dialog_view_type, null, false)
                val group = ViewBindings.findChildViewById<RadioGroup>(view, R.id.viewTypeGroup)
                    ?: throw missingViewException(view, R.id.viewTypeGroup)
                val gridButton = ViewBindings.findChildViewById<RadioButton>(view, R.id.viewTypeGrid)
                    ?: throw missingViewException(view, R.id.viewTypeGrid)
                val listButton = ViewBindings.findChildViewById<RadioButton>(view, R.id.viewTypeList)
                    ?: throw missingViewException(view, R.id.viewTypeList)
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.dialogContent)
                    ?: throw missingViewException(view, R.id.dialogContent)
                val root = view as ScrollView
                val viewTypeBinding = AdjustBinding(root, group, gridButton, listButton, 23)
                when (applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                    .getInt("Album_view_type", 1)) {
                    1 -> gridButton.isChecked = true

                    2 -> listButton.isChecked = true
                }
                AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setPositiveButton(
                        R.string.ok,
                        com.applovin.impl.privacy.a.TwoArgDialogClickListener(2, viewTypeBinding, this)
                    )
                    .setNegativeButton(R.string.cancel, DismissClickListener())
                    .setTitle(R.string.view_type_title)
                    .setView(root)
                    .create()
                    .show()
            }

            // Lowers the span by one, with a floor of 2 in portrait and 4 in landscape. For
            // example, portrait 3 becomes 2 and is saved as Album_Span_Port, and a further tap at
            // 2 does nothing. The new value is saved under the key for the current orientation.
            R.id.action_decrease -> {
                Firebase.analytics.logEvent("alb_op_decrease", null)
                if (
                    (
                            (binding.albumRecycler.layoutManager as GridLayoutManager).spanCount > 2
                                    && isPortrait
                            ) || (
                            (binding.albumRecycler.layoutManager as GridLayoutManager).spanCount > 4
                                    && !isPortrait
                            )
                ) {
                    (binding.albumRecycler.layoutManager as GridLayoutManager).apply {
                        spanCount -= 1
                        val spanBuf = spanCount

                        if (isPortrait) {
                            applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit()
                                .putInt("Album_Span_Port", spanBuf).apply()
                        } else {
                            applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit()
                                .putInt("Album_Span_Land", spanBuf).apply()
                        }
                    }
                    // Rebinds the rows that are already shown so they fit the new column count.
                    refreshAdapter()
                }
            }

            R.id.action_favourites -> {
                Firebase.analytics.logEvent("alb_op_favourite", null)
                openFavorites()
            }

            R.id.action_filter -> {
                DateUtils.openExtraDialog(this, AlbumFilterAction(this))
            }

            // Raises the span by one, with a ceiling of 4 in portrait and 8 in landscape. For
            // example, landscape 7 becomes 8 and is saved, and a tap at 8 changes nothing.
            R.id.action_increase -> {

                Firebase.analytics.logEvent("alb_op_increase", null)

                if (
                    (
                            (binding.albumRecycler.layoutManager as GridLayoutManager).spanCount < 4
                                    && isPortrait
                            ) || (
                            (binding.albumRecycler.layoutManager as GridLayoutManager).spanCount < 8
                                    && !isPortrait
                            )
                ) {
                    (binding.albumRecycler.layoutManager as GridLayoutManager).apply {
                        spanCount += 1
                        val spanBuf = spanCount

                        if (isPortrait) {
                            applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit()
                                .putInt("Album_Span_Port", spanBuf).apply()
                        } else {
                            applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).edit()
                                .putInt("Album_Span_Land", spanBuf).apply()
                        }
                    }
                    refreshAdapter()
                }
            }

            // Search always starts from all media, with an empty path.
            R.id.action_search -> {
                Firebase.analytics.logEvent("alb_op_search", null)
                this.startActivity(
                    Intent(this, search_activity::class.java)
                        .putExtra("path", "")
                        .putExtra("data", 0)
                        .putExtra("title", "All Media")
                        .putExtra("isTitle", true)
                )
            }

            R.id.action_settings -> {
                Firebase.analytics.logEvent("alb_op_settings", null)
                this.startActivity(
                    Intent(this, settings_activity::class.java)
                )
            }

            R.id.action_sort -> {
                DateUtils.openSortDialog(this, true, AlbumSortAction(this))
            }

            R.id.action_videos -> {
                Firebase.analytics.logEvent("alb_op_videos", null)
                openAllVideos()
            }

            R.id.action_widget -> {
                this.startActivity(
                    Intent(this, widget_activity::class.java).putExtra("type", 0)
                )
            }
        }
        // Returned whether or not the item was handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Like openFavorites and openAllVideos, it opens media_activity with an empty path and a
     * category title. In pick mode the pick flags are added and a result is awaited on 101.
     * Otherwise the activity opens plainly and an interstitial is requested.
     */
    fun openAllMedia() {
        if (isPickMode) {
            val intent =
                (Intent(this, media_activity::class.java)).also {
                    it.putExtra("path", "")
                    it.putExtra("data", 0)
                    it.putExtra("title", "All Media")
                    it.putExtra("isTitle", true)
                    it.putExtra("filter_type", filterType)
                    it.putExtra("get_image_intent", isPickImage || isGetImage)
                    it.putExtra("get_video_intent", isPickVideo || isGetVideo)
                    it.putExtra("get_any_intent", isAnyIntent)
                    it.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
                }
            startActivityForResult(intent, 101)
        } else {

            AdInitializer.shownCount++

            startActivity(
                Intent(this, media_activity::class.java)
                    .putExtra("path", "")
                    .putExtra("data", 0)
                    .putExtra("title", "All Media")
                    .putExtra("isTitle", true)
                    .putExtra("filter_type", filterType)
            )
            AdInitializer.showInterstitial(this, 1)

        }
    }

    // Open favorites view
    fun openFavorites() {
        if (isPickMode) {
            val intent =
                (Intent(this, media_activity::class.java)).also {
                    it.putExtra("path", "")
                    it.putExtra("data", 8)
                    it.putExtra("title", "Favorites")
                    it.putExtra("isTitle", true)
                    it.putExtra("filter_type", filterType)
                    it.putExtra("get_image_intent", isPickImage || isGetImage)
                    it.putExtra("get_video_intent", isPickVideo || isGetVideo)
                    it.putExtra("get_any_intent", isAnyIntent)
                    it.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
                }
            startActivityForResult(intent, 101)
        } else {
            AdInitializer.shownCount++
            startActivity(
                Intent(this, media_activity::class.java)
                    .putExtra("path", "")
                    .putExtra("data", 8)
                    .putExtra("title", "Favorites")
                    .putExtra("isTitle", true)
                    .putExtra("filter_type", filterType)
            )
            AdInitializer.showInterstitial(this, 1)

        }
    }

    // Open all videos
    fun openAllVideos() {
        if (isPickMode) {
            val intent =
                (Intent(this, media_activity::class.java)).also {
                    it.putExtra("path", "")
                    it.putExtra("data", 2)
                    it.putExtra("title", "All Videos")
                    it.putExtra("isTitle", true)
                    it.putExtra("filter_type", filterType)
                    it.putExtra("get_image_intent", isPickImage || isGetImage)
                    it.putExtra("get_video_intent", isPickVideo || isGetVideo)
                    it.putExtra("get_any_intent", isAnyIntent)
                    it.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
                }
            startActivityForResult(intent, 101)
        } else {
            AdInitializer.shownCount++
            startActivity(
                Intent(this, media_activity::class.java)
                    .putExtra("path", "")
                    .putExtra("data", 2)
                    .putExtra("title", "All Videos")
                    .putExtra("isTitle", true)
                    .putExtra("filter_type", filterType)
            )
            AdInitializer.showInterstitial(this, 1)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Code 100 is the storage request, code 101 the notification request. Any other code goes to
     * the else branch.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            100 -> {
                // Counts as granted only if there is at least one result and every result is
                // granted. An empty array, which arrives when the request is cancelled, falls
                // through to the denied dialog.
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    logEvent("alb_per_granted")
                    // On Android 12 and later, a browsing session without media management rights
                    // is prompted to grant them. Pickers skip this prompt.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !StorageUtils.canManageMedia(this) && !isPickMode) {
                        logEvent("alb_mid_dialog_show")
                        PromptDialog(
                            this,
                            getString(R.string.manage_media_title),
                            getString(R.string.manage_media_message),
                            AlbumLambda(this, 1)
                        )
                    }
                } else {
                    // Stays false when the rationale check throws, for example when the
                    // permissions array is empty, so the settings message is shown.
                    var showRationale = false
                    try {
                        showRationale = shouldShowRequestPermissionRationale(permissions[0])
                    } catch (e: Exception) {
                    }

                    val title = getString(R.string.permission_denied_title)
                    // After a first denial the rationale is usually true and the rationale text is
                    // shown. After "don't ask again" it is false and the text sends the user to
                    // settings.
                    val message =
                        if (showRationale) getString(R.string.permission_denied_rationale) else getString(
                            R.string.permission_denied_settings
                        )
                    ConfirmDialog(
                        this,
                        title,
                        message,
                        PermissionRetryCallback(showRationale, this),
                        AlbumLambda(this, 2)
                    )
                }
            }

            // The notification result is only logged and changes no state.
            101 -> {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    Firebase.analytics.logEvent("alb_per_notify_granted", null)
                } else {
                    Firebase.analytics.logEvent("alb_per_notify_denied", null)
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }


    /**
     * Albums load here and not in onCreate, so a permission granted after the first request leads
     * to a load on the next resume. The isLoaded check skips the load when it is already set.
     */
    override fun onResume() {
        super.onResume()
        if (hasStoragePermission(this)) {
            if (!isLoaded)
                loadAlbums()

            // pendingDialog is set only at the end of onResume. So the posted runnable runs on a
            // later resume, never the first, and only when isBannerDue is also set.
            if (pendingDialog && isBannerDue) {
                pendingDialog = false
                runOnUiThread(com.google.android.material.timepicker.e(this, 8))
            }
        }

        // If a display switch changed while the activity was away, both cached values are updated
        // and the shown rows are rebound. The adapter is not rebuilt.
        if (isAlbumSizeShown != readAlbumSizeShow(this) || isCenterCropThumb != readCenterCropThumb(this)) {
            isAlbumSizeShown = readAlbumSizeShow(this)
            isCenterCropThumb = readCenterCropThumb(this)
            refreshAdapter()
        }
        pendingDialog = true
    }

    /**
     * Dismisses only when the dialog is showing, so calling it when the dialog is already closed
     * does nothing.
     */
    fun dismissExitDialog() {
        if (exitDialog.isShowing) exitDialog.dismiss()
    }

    /**
     * Stories are hidden in pick mode. Otherwise they are shown and built on the IO dispatcher
     * within the activity's scope.
     */
    fun updateStoryLayout() {
        if (isPickMode) {
            binding.storyLayout.visibility = View.GONE
        } else {
            binding.storyLayout.visibility = View.VISIBLE
            scope.launch(Dispatchers.IO) { storyCreateCoroutine(this@album_activity) }
        }
    }

    fun loadAlbums() {
        // This guard keeps two album loads from running at once; the load clears it when done.
        if (isLoading) return
        isLoading = true

        // The work runs on the IO dispatcher within the activity's scope, so it is cancelled in
        // onDestroy.
        scope.launch(Dispatchers.IO) { albumLoadCoroutine(this@album_activity) }
    }

    /**
     * Does nothing before the first list has set an adapter. Otherwise every album row is marked
     * changed and rebinds with the current span and settings.
     */
    fun refreshAdapter() {
        if (binding.albumRecycler.adapter != null) {
            val adapter = binding.albumRecycler.adapter as AlbumAdapter
            adapter.notifyItemRangeChanged(
                0,
                adapter.albums.size
            )
        }
    }

    /**
     * Can be called off the UI thread, so every view change is posted with runOnUiThread.
     */
    fun onAlbumsLoaded(list: ArrayList<Album>) {
        if (list.isNotEmpty() && !isAlbumEventSent) {
            Firebase.analytics.logEvent("alb_alb_shown", null)
            isAlbumEventSent = true
            // The stories read the media table the album load has just filled, so they are built
            // after the first load, once storage access is granted.
            runOnUiThread { updateStoryLayout() }
        }
        // Posted on every call, so each new list replaces what is shown.
        runOnUiThread(AlbumListRunnable(list, this))
        // The banner waits for a list long enough to carry it, as in copy and search.
        isBannerDue = list.size > 5
        // For example, 6 albums set isBannerDue and post the runnable at once, while 5 albums
        // clear it and onResume will not post it either.
        if (isBannerDue) runOnUiThread(com.google.android.material.timepicker.e(this, 8))
    }

    /**
     * Runs on the remote config fetch's thread once the ads are set up: the albums load again, so
     * the banner is asked for with the ads ready.
     */
    fun showAlbumsAfterFetch() {
        runOnUiThread { loadAlbums() }
    }

    /**
     * Image and video pickers force their own value, and browsing uses the saved Filter_Type,
     * which defaults to 15.
     */
    fun updateFilterType() {
        filterType = when {
            isPickImage || isGetImage -> 13
            isPickVideo || isGetVideo -> 2
            else -> applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                .getInt("Filter_Type", 15)
        }
    }

    /**
     * Called after a rotation. A grid takes the saved span for the new orientation, a list takes 1
     * in portrait or 2 in landscape, and any other view type keeps the starting value of 2.
     */
    fun updateSpanCount() {
        val manager = binding.albumRecycler.layoutManager as GridLayoutManager
        var spanCount = 2
        when (applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Album_view_type", 1)) {
            1 -> spanCount = if (isPortrait)
                applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE).getInt("Album_Span_Port", 2)
            else applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                .getInt("Album_Span_Land", 4)

            2 -> spanCount = if (!isPortrait) 2 else 1
        }
        manager.spanCount = spanCount
    }

}
