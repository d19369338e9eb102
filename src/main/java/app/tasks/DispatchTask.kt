/*
 * Bundles many unrelated deferred jobs into one Runnable: the constructor stores an integer kind
 * and two untyped arguments, and run() switches on kind to cast those arguments and do that single
 * job. Kinds 0 to 16 only forward the two arguments to static methods in com.inmobi classes. Kind
 * 17 builds filtered photo thumbnails for a ThumbnailFragment. The other kinds show a message,
 * attach an edit-text watcher, force an event send, re-queue events, log an event, or schedule and
 * run view-tree indexing. Several branches write shared static state (ThumbnailCache, EventCache)
 * or fields of the manager passed in, so their effect depends on the thread that posts the task.
 */
package app.tasks

import com.RensaZo.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import app.dispatch2.containsItem
import callbacks.ResultCallback
import com.RensaZo.Activities.StorageAccessActivity
import com.inmobi.media.bc_2
import com.inmobi.media.c5
import com.inmobi.media.d2_2
import com.inmobi.media.f2_2
import com.inmobi.media.i7_2
import com.inmobi.media.i8
import com.inmobi.media.j8_2
import com.inmobi.media.la_2
import com.inmobi.media.m3_2
import com.inmobi.media.m6_2
import com.inmobi.media.o8_2
import com.inmobi.media.ob_2
import com.inmobi.media.q7_2
import com.inmobi.media.ra_2
import com.inmobi.media.s8_2
import com.inmobi.media.t1
import com.inmobi.media.ta_2
import com.inmobi.media.u1
import com.inmobi.media.v5_2
import com.inmobi.media.x0_2
import com.inmobi.media.yc_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.zomato.photofilters.geometry.Point
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter
import events.EventCache
import events.TokenSource
import filter.ui.FilterThumbnailItem
import filter.ui.ThumbnailCache
import filter.ui.ThumbnailFragment
import indexing.EventTracker
import indexing.IndexingManager
import indexing.TreeEventBuilder
import java.io.IOException
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CountDownLatch
import logging.LoggingPriority
import safety.SafeRunner
import sender.FacebookRequestTask
import text.CharsetUtils
import transport.TransportImpl
import transport.TransportRegistry
import models.ErrorType
import ui.UiRunnable
import utils.AppUtils
import watchers.EditTextWatcher

/**
 * The meaning and expected types of first and second depend entirely on kind. A task built with a
 * kind and arguments that do not match fails with ClassCastException when run, not when
 * constructed.
 */
class DispatchTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    /**
     * Does all its work synchronously on the calling thread. Kinds with no matching branch,
     * including negative values and any value above 23, fall through to the tree-indexing branch
     * at the end.
     */
    override fun run() {
        when (kind) {
            // In kinds 0 to 16, non-null casts such as "as com.inmobi.ads.controllers.e" throw if
            // the argument is null. Nullable casts such as "as ByteArray?" let null through to the
            // callee unchanged.
            0 -> com.inmobi.ads.controllers.e.t(
                first as com.inmobi.ads.controllers.e,
                second as ByteArray?,
            )
            1 -> com.inmobi.ads.controllers.e.x(
                first as com.inmobi.ads.controllers.e,
                second as com.inmobi.ads.banner.a_2?,
            )
            2 -> com.inmobi.ads.controllers.e.l(
                first as com.inmobi.ads.controllers.e,
                second as String?,
            )
            // Here second is passed through as Any? with no cast, so any object or null reaches
            // bc_2.a.
            3 -> bc_2.a(first as bc_2, second)
            4 -> f2_2.a(
                first as d2_2,
                second as c5?,
            )
            5 -> i7_2.a(first as i7_2, second as yc_2?)
            6 -> la_2.a(first as la_2, second as String?)
            // Unlike most forwarding kinds, neither argument here is a receiver-like object of the
            // called class; both are nullable and cast to platform types.
            7 -> m3_2.a(first as WindowInsets?, second as Context?)
            8 -> m6_2.a(
                first as m6_2,
                second as Context?,
            )
            9 -> ob_2.b(
                first as String?,
                second as MutableMap<String?, String?>?,
            )
            // Here the order is reversed: first is passed through uncast, and second carries the
            // q7_2 instance.
            10 -> q7_2.a(first, second as q7_2?)
            11 -> ra_2.a(first as ra_2, second as ta_2?)
            12 -> s8_2.a(
                first as i8?,
                second as j8_2?,
            )
            13 -> t1.a(first as t1, second as u1?)
            14 -> v5_2.a(
                first as v5_2,
                second as o8_2?,
            )
            15 -> x0_2.b(first as com.inmobi.media.f?, second as String?)
            16 -> InMobiSdk.c(first as SdkInitializationListener?, second as String?)
            17 -> {
                // A null first is allowed and selects the bundled asset as the thumbnail source. A
                // non-null first is scaled instead.
                val bitmap = first as Bitmap?
                val thumbnailFragment = second as ThumbnailFragment
                // Every thumbnail is derived from this one small bitmap, so the filters run on
                // about 100 by 100 pixels instead of on the full image.
                val cheapBitmap: Bitmap? = if (bitmap == null) {
                    // requireActivity throws IllegalStateException if the fragment is not
                    // attached. That exception is outside the IOException catch, so it escapes
                    // run().
                    val activity = thumbnailFragment.requireActivity()
                    try {
                        val options: BitmapFactory.Options = BitmapFactory.Options()
                        // In this first pass decodeStream only fills options.outWidth and
                        // outHeight and returns null. No pixel memory is allocated.
                        options.inJustDecodeBounds = true
                        activity.assets.open("dog.jpg").use { BitmapFactory.decodeStream(it, null, options) }
                        // The sample size is computed from the bounds read in the first pass, with
                        // a 100 by 100 target. The computation itself is in AppUtils.
                        options.inSampleSize = AppUtils.calculateInSampleSize(options, 100, 100)
                        options.inJustDecodeBounds = false
                        // The asset is opened a second time because use closed the first stream,
                        // and decoding had already consumed it. This pass decodes real pixels at
                        // the reduced size, and its result becomes cheapBitmap.
                        activity.assets.open("dog.jpg").use { BitmapFactory.decodeStream(it, null, options) }
                    } catch (e: IOException) {
                        Log.e("a", "Exception: " + e.message)
                        // A failed asset read yields null. The whole thumbnail build below is then
                        // skipped, and nothing is posted to the UI thread.
                        null
                    }
                } else {
                    // The source is stretched to exactly 100 by 100 without keeping its aspect
                    // ratio. For example, a 400 by 300 bitmap becomes 100 by 100. Passing false
                    // for filter selects unfiltered, nearest-neighbour scaling.
                    Bitmap.createScaledBitmap(bitmap, 100, 100, false)
                }
                if (cheapBitmap != null) {
                    // The two static lists are replaced, not cleared, so any earlier reference to
                    // the old lists still sees the old contents. Clearing the fragment's own list
                    // prevents thumbnails from an earlier run from piling up.
                    ThumbnailCache.items = ArrayList()
                    ThumbnailCache.processedItems = ArrayList()
                    thumbnailFragment.items.clear()
                    val unfilteredItem = FilterThumbnailItem()
                    unfilteredItem.bitmap = cheapBitmap

                    // The unfiltered item is added before any filtered item, so it always sits at
                    // index 0 of ThumbnailCache.items. Its filter field is never set here.
                    ThumbnailCache.items.add(unfilteredItem)

                    thumbnailFragment.requireActivity()
                    val filters = ArrayList<Filter>()

                    // Each curve is a list of input-to-output knots on the 0 to 255 scale, pinned
                    // at (0,0) and (255,255). For example, the knot (80,43) pulls an input level
                    // of 80 down to 43.
                    val rgbCurveOne: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(80F, 43F),
                        Point(149F, 102F),
                        Point(201F, 173F),
                        Point(255F, 255F),
                    )
                    val rgbChannelOne: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(125F, 147F),
                        Point(177F, 199F),
                        Point(213F, 228F),
                        Point(255F, 255F),
                    )
                    val rgbCurveTwo: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(57F, 76F),
                        Point(103F, 130F),
                        Point(167F, 192F),
                        Point(211F, 229F),
                        Point(255F, 255F),
                    )
                    val rgbChannelTwo: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(38F, 62F),
                        Point(75F, 112F),
                        Point(116F, 158F),
                        Point(171F, 204F),
                        Point(212F, 233F),
                        Point(255F, 255F),
                    )
                    // ToneCurveSubFilter takes its four curve arrays by position. The local
                    // variable names do not decide which slot a curve fills; only the argument
                    // order does.
                    val bf1 = Filter()
                    bf1.addSubFilter(
                        ToneCurveSubFilter(
                            rgbCurveOne,
                            rgbChannelOne,
                            rgbCurveTwo,
                            rgbChannelTwo,
                        ),
                    )
                    filters.add(bf1)

                    val brightRgbChannelOne: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(56F, 68F),
                        Point(196F, 206F),
                        Point(255F, 255F),
                    )
                    val brightRgbChannelTwo: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(46F, 77F),
                        Point(160F, 200F),
                        Point(255F, 255F),
                    )
                    val brightRgbChannelThree: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(33F, 86F),
                        Point(126F, 220F),
                        Point(255F, 255F),
                    )
                    val bf6 = Filter()
                    // Sub-filters are added in order, and each Filter applies them in that order.
                    // Reordering contrast, brightness and curve calls changes the resulting image.
                    bf6.addSubFilter(ContrastSubFilter(1.5f))
                    bf6.addSubFilter(BrightnessSubFilter(-10))
                    bf6.addSubFilter(
                        ToneCurveSubFilter(
                            null,
                            brightRgbChannelOne,
                            brightRgbChannelTwo,
                            brightRgbChannelThree,
                        ),
                    )
                    filters.add(bf6)

                    val zorroFilter = Filter()
                    zorroFilter.addSubFilter(BrightnessSubFilter(30))
                    zorroFilter.addSubFilter(ContrastSubFilter(1.3f))
                    // The first argument and the three fractions of the colour overlay are passed
                    // to the library unchanged.
                    zorroFilter.addSubFilter(ColorOverlaySubFilter(100, .2f, .2f, .1f))
                    filters.add(zorroFilter)

                    val bfBlackAndWhite = Filter()
                    bfBlackAndWhite.addSubFilter(ContrastSubFilter(1.5f))
                    bfBlackAndWhite.addSubFilter(BrightnessSubFilter(10))
                    filters.add(bfBlackAndWhite)

                    // These two arrays hold the same knots as vintageBluef and vintageRedf further
                    // down. The two vintage filters differ only in their contrast and brightness
                    // values.
                    val vintageBlur = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(39F, 70F),
                        Point(150F, 200F),
                        Point(255F, 255F),
                    )
                    val vintageRed = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(45F, 64F),
                        Point(170F, 190F),
                        Point(255F, 255F),
                    )
                    val vintageFilter = Filter()
                    vintageFilter.addSubFilter(ContrastSubFilter(1.9f))
                    vintageFilter.addSubFilter(BrightnessSubFilter(60))
                    vintageFilter.addSubFilter(
                        ToneCurveSubFilter(
                            null,
                            vintageRed,
                            null,
                            vintageBlur,
                        ),
                    )
                    filters.add(vintageFilter)

                    val vintageBluef = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(39F, 70F),
                        Point(150F, 200F),
                        Point(255F, 255F),
                    )
                    val vintageRedf = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(45F, 64F),
                        Point(170F, 190F),
                        Point(255F, 255F),
                    )
                    val vintageFilterf = Filter()
                    vintageFilterf.addSubFilter(ContrastSubFilter(1.5f))
                    vintageFilterf.addSubFilter(BrightnessSubFilter(5))
                    vintageFilterf.addSubFilter(
                        ToneCurveSubFilter(
                            null,
                            vintageRedf,
                            null,
                            vintageBluef,
                        ),
                    )
                    filters.add(vintageFilterf)

                    val lastRgbCurve: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(11F, 40F),
                        Point(36F, 99F),
                        Point(86F, 151F),
                        Point(167F, 209F),
                        Point(255F, 255F),
                    )

                    val cFilter = Filter()
                    cFilter.addSubFilter(ContrastSubFilter(1.2f))
                    // Only the fourth curve slot is set here. The nulls leave the other three
                    // slots without a curve.
                    cFilter.addSubFilter(ToneCurveSubFilter(null, null, null, lastRgbCurve))
                    filters.add(cFilter)

                    val lastLuminosity: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(34F, 6F),
                        Point(69F, 23F),
                        Point(100F, 58F),
                        Point(150F, 154F),
                        Point(176F, 196F),
                        Point(207F, 233F),
                        Point(255F, 255F),
                    )

                    val bFilter11 = Filter()

                    // Unlike cFilter, this filter fills only the first curve slot and has no
                    // contrast or brightness step.
                    bFilter11.addSubFilter(ToneCurveSubFilter(lastLuminosity, null, null, null))
                    filters.add(bFilter11)

                    val lastRed: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(174F, 109F),
                        Point(255F, 255F),
                    )
                    val lastGreen: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(70F, 114F),
                        Point(157F, 145F),
                        Point(255F, 255F),
                    )
                    val lastBlue: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(109F, 138F),
                        Point(255F, 255F),
                    )
                    val lastChannel: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(113F, 152F),
                        Point(255F, 255F),
                    )
                    val sFilter11 = Filter()
                    // All four curve slots are filled here, and the knot arrays are passed in the
                    // order lastRed, lastGreen, lastBlue, lastChannel.
                    sFilter11.addSubFilter(ContrastSubFilter(1.5f))
                    sFilter11.addSubFilter(
                        ToneCurveSubFilter(
                            lastRed,
                            lastGreen,
                            lastBlue,
                            lastChannel,
                        ),
                    )
                    filters.add(sFilter11)

                    val labelsLuminosity: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(165F, 114F),
                        Point(255F, 255F),
                    )
                    val labelsFilter = Filter()
                    labelsFilter.addSubFilter(ToneCurveSubFilter(null, null, null, labelsLuminosity))
                    filters.add(labelsFilter)

                    val koda1 = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(113F, 142F),
                        Point(255F, 255F),
                    )
                    val koda = Filter()
                    koda.addSubFilter(ContrastSubFilter(1.3f))
                    koda.addSubFilter(BrightnessSubFilter(60))
                    koda.addSubFilter(ToneCurveSubFilter(null, null, koda1, null))
                    filters.add(koda)

                    val lastDarkLum: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(86F, 34F),
                        Point(117F, 41F),
                        Point(146F, 80F),
                        Point(170F, 151F),
                        Point(200F, 214F),
                        Point(225F, 242F),
                        Point(255F, 255F),
                    )
                    val nightFilter = Filter()
                    // Here the curve is applied before brightness and contrast, which is the
                    // reverse of the order used in koda and moonFilter.
                    nightFilter.addSubFilter(ToneCurveSubFilter(null, lastDarkLum, null, null))
                    nightFilter.addSubFilter(BrightnessSubFilter(30))
                    nightFilter.addSubFilter(ContrastSubFilter(1.0f))
                    filters.add(nightFilter)

                    val moonFilter = Filter()
                    val darkLum: Array<Point?> = arrayOf<Point?>(
                        Point(0F, 0F),
                        Point(124F, 138F),
                        Point(255F, 255F),
                    )
                    moonFilter.addSubFilter(ContrastSubFilter(1.3f))

                    moonFilter.addSubFilter(BrightnessSubFilter(20))
                    moonFilter.addSubFilter(ToneCurveSubFilter(null, darkLum, null, null))
                    filters.add(moonFilter)

                    // Thirteen filters were added above, so ThumbnailCache.items ends with
                    // fourteen entries: the unfiltered item and one item per filter. All of them
                    // share the same cheapBitmap instance and differ only in their filter.
                    for (filter in filters) {
                        val item = FilterThumbnailItem()
                        item.bitmap = cheapBitmap
                        item.filter = filter
                        ThumbnailCache.items.add(item)
                    }
                    try {
                        // The fragment's list is filled only if processThumbs returns. If it
                        // throws, the exception is printed and the list stays empty from the clear
                        // above, yet the UI refresh below is still posted.
                        thumbnailFragment
                            .items
                            .addAll(ThumbnailCache.processThumbs(thumbnailFragment.context))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // activity may be null if the fragment has been detached while this ran. In
                    // that case no UI update is posted, and the computed thumbnails stay only in
                    // the fragment's list.
                    val activity = thumbnailFragment.activity
                    if (activity != null) {
                        // The refresh is posted to the main thread because this branch can run off
                        // it, and views must only be touched from the main thread.
                        activity.runOnUiThread(UiRunnable(thumbnailFragment, 10))
                    }
                }
            }
            18 -> {
                // The message is shown unconditionally. The callback is optional and, when
                // present, always receives false with ErrorType.NONE.
                AppUtils.showMessage(first as StorageAccessActivity, R.string.nothing_selected)
                if (second != null) (second as ResultCallback).invoke(false, ErrorType.NONE)
            }
            19 -> {
                val v = first as View
                val watcher = second as EditTextWatcher
                // When SafeRunner reports EditTextWatcher as disabled, nothing happens at all.
                // Otherwise a view that is not an EditText is ignored without error.
                if (!SafeRunner.isDisabled(EditTextWatcher::class.java)) {
                    try {
                        if (v is EditText) {
                            watcher.watchView(v)
                        }
                    } catch (t: Throwable) {
                        // Any Throwable, including errors and not only exceptions, is passed to
                        // SafeRunner instead of escaping run().
                        SafeRunner.handleError(EditTextWatcher::class.java, t)
                    }
                }
            }
            20 -> {
                val task = first as FacebookRequestTask
                val latch = second as CountDownLatch
                // Every exception in the send path is swallowed, so execution always reaches
                // countDown below.
                try {
                    val transport = task.transport
                    val priority: LoggingPriority = LoggingPriority.HIGHEST
                    if (transport is TransportImpl) {
                        val backend = transport.backend
                        // The event is built at HIGHEST priority and handed to the shared
                        // registry's scheduler together with the value 1.
                        TransportRegistry.getInstance().scheduler.schedule(backend.toEvent(priority), 1)
                    } else {
                        // A transport of another type is not sent at all. It only produces a
                        // warning, and only when the resolved tag is loggable at WARN.
                        val logTag = com.facebook.appevents.g_2.y("ForcedSender")
                        if (Log.isLoggable(logTag, Log.WARN)) {
                            Log.w(logTag, "Expected instance of `TransportImpl`, got `$transport`.")
                        }
                    }
                } catch (_: Exception) {}
                // Counting down on every path releases whatever thread is waiting on the latch,
                // even when scheduling failed or was skipped.
                latch.countDown()
            }
            21 -> {
                // The re-queue happens only for an id that is in EventCache.eventIds and not in
                // EventCache.sentIds. A null or already-sent id changes nothing.
                if (!containsItem(EventCache.sentIds, first as Int?) &&
                    containsItem(
                        EventCache.eventIds,
                        first,
                    )
                ) {
                    // dropCount limits how many times events are re-queued. Starting from 0, five
                    // batches are prepended at counts 0 to 4. The sixth qualifying call finds 5,
                    // clears every cached event instead, and resets the counter.
                    if (EventCache.dropCount >= 5) {
                        EventCache.events().clear()
                        EventCache.dropCount = 0
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        (EventCache.events() as MutableList<Any?>).addAll(0, second as Collection<Any?>)
                        EventCache.dropCount++
                    }
                }
            }
            22 -> {
                val eventName = first as String
                val parameters = second as Bundle
                // The event name and Bundle are passed to the logger in the order parameters, then
                // name. Any failure is routed to SafeRunner under EventTracker.
                if (!SafeRunner.isDisabled(EventTracker::class.java)) {
                    try {
                        val context = com.facebook.v_2.a()
                        val logger = com.facebook.appevents.m_2(context, null as String?)
                        logger.d(parameters, eventName)
                    } catch (t: Throwable) {
                        SafeRunner.handleError(EventTracker::class.java, t)
                    }
                }
            }
            23 -> {
                val manager = first as IndexingManager
                val task = second as TimerTask
                if (!SafeRunner.isDisabled(IndexingManager::class.java)) {
                    try {
                        try {
                            val timer: Timer? = manager.timer
                            // Cancelling the previous timer first stops its pending runs, so at
                            // most one timer created here drives the task.
                            timer?.cancel()
                            // Clearing the stored hash means the next tree will not compare equal
                            // to a previous one, so it is indexed again.
                            manager.lastTreeHash = null
                            val newTimer = Timer()
                            // The task runs immediately, with a delay of 0, and then every 1000 ms
                            // at a fixed rate. A TimerTask that has already been scheduled makes
                            // this call throw IllegalStateException, which the inner catch logs.
                            newTimer.scheduleAtFixedRate(task, 0, 1000L)
                            manager.timer = newTimer
                        } catch (ex: Exception) {
                            Log.e(
                                IndexingManager.TAG,
                                "Error scheduling indexing job",
                                ex,
                            )
                        }
                    } catch (t: Throwable) {
                        SafeRunner.handleError(IndexingManager::class.java, t)
                    }
                }
            }
            else -> {
                val trees = first as String
                val manager = second as IndexingManager
                if (!SafeRunner.isDisabled(IndexingManager::class.java)) {
                    try {
                        // The tree string is hashed over its UTF-8 bytes, so two identical strings
                        // always produce the same hash.
                        val bytes = trees.toByteArray(CharsetUtils.UTF_8)
                        val treeHash = com.facebook.internal.m0_2.v("MD5", bytes)
                        val lastUpdated: Date = com.facebook.b.l
                        // The current token is read before the hash comparison, so
                        // TokenSource.current() is called even when no indexing follows.
                        val token: com.facebook.b = TokenSource.current()
                        // Only re-index when the tree hash differs from the last indexed one
                        if (treeHash == null || treeHash != manager.lastTreeHash) {
                            // The bundle is built from the raw tree string, the token and a value
                            // from com.facebook.v_2.b(). It is then handed to the manager together
                            // with the computed hash.
                            val bundle = TreeEventBuilder.build(trees, token, com.facebook.v_2.b())
                            manager.indexTree(bundle, treeHash)
                        }
                    } catch (t: Throwable) {
                        // Any failure in hashing, building or indexing is routed to SafeRunner
                        // under IndexingManager, so it never escapes run().
                        SafeRunner.handleError(IndexingManager::class.java, t)
                    }
                }
            }
        }
    }
}
