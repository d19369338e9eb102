/*
 * Bundles many small deferred actions into one Runnable class: the integer kind picks a branch,
 * and the two captured values are cast to that branch's types and passed on. Most branches hand
 * both values straight to a static call on another class, and three carry their own logic. Kind 27
 * runs each pending handler pair, then builds and stores a refreshed token for each queued refresh
 * record, clearing that record's in-progress flag in a finally block. Kind 28 adds one event to a
 * locked store and then either flushes at once or schedules a single delayed flush. Every other
 * kind hands an id and an event collection to i_2.C, and both of these last branches are guarded
 * by SafeRunner.
 */
package com.applovin.impl.mediation.d

import android.adservices.topics.GetTopicsRequest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Pair
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.aa_2
import com.applovin.impl.sdk.ad_2
import com.applovin.impl.sdk.ae_2
import com.applovin.impl.sdk.e.q_2
import com.applovin.impl.sdk.m_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.applovin.impl.sdk.u_2
import com.applovin.impl.sdk.utils.l
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.mediation.adapters.NimbusMediationAdapter
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinPostbackListener
import com.facebook.appevents.k_2
import com.facebook.appevents.x_2
import com.facebook.h0_2
import com.facebook.i0_2
import com.facebook.z_2
import safety.SafeRunner
import settings.AppEventSettings
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Runnable that forwards to one of several calls, chosen by [kind],
 * passing [first] and [second] as the captured values.
 */
class j_2(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Runnable {

    /**
     * Matching kind to the right value types is up to whoever builds the instance; a mismatch
     * makes a cast throw ClassCastException out of run, and no branch catches it except inside
     * kinds 28 and above.
     */
    override fun run() {
        when (kind) {
            // Kinds 0 through 26 do no work of their own: each casts first and second to the types
            // shown and passes them, in that order, to one static method.
            0 -> e.m(
                first as e,
                second as MaxErrorImpl,
            )
            1 -> f.i(
                first as f,
                second as MaxErrorImpl,
            )
            2 -> com.applovin.impl.mediation.debugger.ui.b.a_2.b(
                first as com.applovin.impl.mediation.debugger.ui.b.a_2,
                second as Context,
            )
            3 -> com.applovin.impl.privacy.a.c.f(
                first as com.applovin.impl.privacy.a.c,
                second as Activity,
            )
            4 -> AppLovinAdServiceImpl.a(
                first as AppLovinAdServiceImpl,
                second as com.applovin.impl.adview.activity.b.a_2,
            )
            5 -> com.applovin.impl.sdk.a.b.f(
                first as com.applovin.impl.sdk.a.b,
                second as WebView,
            )
            6 -> com.applovin.impl.sdk.a.b.g(
                first as com.applovin.impl.sdk.a.b,
                second as String,
            )
            7 -> aa_2.a(
                first as aa_2,
                second as GetTopicsRequest,
            )
            8 -> ad_2.a(
                first as ad_2,
                second as WeakReference<ae_2>,
            )
            9 -> ae_2.b(
                first as ae_2,
                second as String,
            )
            10 -> ae_2.a(
                first as ae_2,
                second as WebView,
            )
            11 -> q_2.a(
                first as q_2,
                second as Runnable,
            )
            12 -> com.applovin.impl.sdk.j_2.h(
                first as com.applovin.impl.sdk.j_2,
                second as View,
            )

            13 -> m_2.d(
                first as m_2,
                second as String,
            )

            14 -> m_2.c(first as m_2, second as Activity)

            15 -> com.applovin.impl.sdk.nativeAd.e.a(
                first as com.applovin.impl.sdk.nativeAd.e,
                second as AppLovinNativeAdImpl,
            )
            16 -> u_2.b(
                first as u_2,
                second as Long,
            )
            17 -> com.applovin.impl.sdk.utils.f.a(
                first as com.applovin.impl.sdk.utils.f,
                second as Runnable,
            )
            // From kind 18 through kind 24, the first value is a view or a listener rather than an
            // instance of the class whose method is called.
            18 -> l.c(
                first as ImageView,
                second as Bitmap,
            )
            19 -> com.applovin.impl.sdk.utils.m_2.D(
                first as AppLovinPostbackListener,
                second as String,
            )
            20 -> com.applovin.impl.sdk.utils.m_2.h(
                first as AppLovinAdClickListener,
                second as AppLovinAd,
            )
            21 -> com.applovin.impl.sdk.utils.m_2.p(
                first as AppLovinAdDisplayListener,
                second as String,
            )
            22 -> com.applovin.impl.sdk.utils.m_2.c(
                first as AppLovinNativeAdLoadListener,
                second as AppLovinError,
            )
            23 -> com.applovin.impl.sdk.utils.m_2.J(
                first as AppLovinAdVideoPlaybackListener,
                second as AppLovinAd,
            )
            24 -> com.applovin.impl.sdk.utils.m_2.O(
                first as AppLovinNativeAdEventListener,
                second as AppLovinNativeAd,
            )
            25 -> AppLovinAdapterAdViewListener.a(
                first as AppLovinAdapterAdViewListener,
                second as AppLovinAd,
            )
            26 -> NimbusMediationAdapter.NimbusAdapterAdViewListener.a(
                first as NimbusMediationAdapter.NimbusAdapterAdViewListener,
                second as AppLovinAd,
            )
            27 -> {
                // These casts are unchecked, so element types are only verified when a pair is
                // used; every handler runs before any refresh record is processed.
                val handlers = first as ArrayList<Pair<z_2, i0_2>>
                val requests = second as h0_2
                for (entry in handlers) {
                    // Each pair's first element is called with its own second element.
                    entry.first.a(entry.second)
                }
                // Each element of requests.d is treated as one refresh record holding a token, a
                // result, a success flag, permission sets and a token manager.
                for (refreshCallback in requests.d as ArrayList<com.facebook.f>) {
                    val accessToken = refreshCallback.b
                    val refreshResult = refreshCallback.a
                    val permissionsCallSucceeded = refreshCallback.c
                    val permissions = refreshCallback.d
                    val declinedPermissions = refreshCallback.e
                    val expiredPermissions = refreshCallback.f
                    val tokenManager = refreshCallback.g
                    // The in-progress flag comes from the record's token manager and is set back
                    // to false by the finally block for this record.
                    val refreshInProgress = tokenManager.d
                    val newToken = refreshResult.a
                    val expiresAt = refreshResult.c
                    val dataAccessExpiration = refreshResult.e as Long?
                    val graphDomain = refreshResult.b
                    try {
                        val tokenManagerCompanion = com.facebook.i_2.f
                        // When no token is stored, nothing is built, but leaving the try still
                        // clears the flag.
                        if (tokenManagerCompanion.getInstance().c_3 != null) {
                            val storedToken = tokenManagerCompanion.getInstance().c_3
                            // Only update when the stored token still belongs to the same user.
                            if (storedToken?.i === accessToken.i) {
                                // Nothing came back from the refresh, so the stored token is left as it is.
                                if (!permissionsCallSucceeded.get() && newToken == null && expiresAt == 0) {
                                    // Even this continue passes through the finally block, so the
                                    // flag is cleared for skipped records too.
                                    continue
                                }
                                var expirationDate = accessToken.a
                                // An absolute expiry in c wins over a relative one in d; if both
                                // are zero, the old token's expiry is kept.
                                if (refreshResult.c != 0) {
                                    // c is in seconds and is multiplied by a Long, so the product
                                    // cannot overflow Int when converted to milliseconds.
                                    expirationDate = Date(refreshResult.c * 1000L)
                                } else if (refreshResult.d != 0) {
                                    val now = Date().time
                                    // d counts seconds from now, so d = 3600 gives the current
                                    // time plus 3,600,000 ms, one hour ahead.
                                    expirationDate = Date(refreshResult.d * 1000L + now)
                                }
                                // The new token and graph domain replace the old ones only when
                                // non-null. The three permission sets are taken from the result
                                // only when the permissions call succeeded. The current time is
                                // passed as the ninth argument.
                                val refreshedToken = com.facebook.b(
                                    newToken ?: accessToken.e,
                                    accessToken.h,
                                    accessToken.i,
                                    if (permissionsCallSucceeded.get()) permissions else accessToken.b,
                                    if (permissionsCallSucceeded.get()) declinedPermissions else accessToken.c,
                                    if (!permissionsCallSucceeded.get()) accessToken.d else expiredPermissions,
                                    accessToken.f,
                                    expirationDate,
                                    Date(),
                                    if (dataAccessExpiration != null) Date(
                                        dataAccessExpiration * 1000L,
                                    ) else accessToken.j,
                                    graphDomain ?: accessToken.k,
                                )
                                // The rebuilt token is handed to the manager's c together with
                                // true.
                                tokenManagerCompanion.getInstance().c(refreshedToken, true)
                            }
                        }
                    } finally {
                        // Running this in finally keeps the flag from staying set when building or
                        // storing the token throws.
                        refreshInProgress.set(false)
                    }
                }
            }
            28 -> {
                val accessTokenAppId = first as com.facebook.appevents.b
                val appEvent = second as com.facebook.appevents.e
                // When SafeRunner reports this class as disabled, the event is neither stored nor
                // flushed.
                if (!SafeRunner.isDisabled(com.facebook.appevents.h_2::class.java)) {
                    try {
                        val eventStore = com.facebook.appevents.h_2.a
                        // Lookup and append happen under the store's monitor so that concurrent
                        // runs of this branch do not interleave on the same store.
                        synchronized(eventStore) {
                            val sessionEvents = eventStore.eventsFor(accessTokenAppId)
                            // If there is no event list for this app id, the event is dropped
                            // silently.
                            if (sessionEvents != null) {
                                sessionEvents.a(appEvent)
                            }
                        }
                        // Flush right away once more than 100 events are pending, else schedule a flush.
                        if (AppEventSettings.getFlushBehavior() != k_2.EXPLICIT_ONLY &&
                            com.facebook.appevents.h_2.a.eventCount() > 100
                        ) {
                            com.facebook.appevents.h_2.d(com.facebook.appevents.q_2.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.h_2.c_3 == null) {
                            // Only one delayed flush is kept: while c_3 is non-null, no new one is
                            // scheduled. With automatic flushing, 100 pending events take this
                            // path and 101 trigger the immediate flush; under EXPLICIT_ONLY this
                            // path is always taken.
                            com.facebook.appevents.h_2.c_3 = com.facebook.appevents.h_2.b.schedule(
                                com.facebook.appevents.h_2.d,
                                15L,
                                TimeUnit.SECONDS,
                            )
                        }
                    } catch (throwable: Throwable) {
                        // Any failure is swallowed here and handed to SafeRunner rather than
                        // reaching the executing thread.
                        SafeRunner.handleThrowable(com.facebook.appevents.h_2::class.java, throwable)
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 28, including negative values, ends up here.
                val accessTokenAppId = first as com.facebook.appevents.b
                val appEvents = second as x_2
                if (!SafeRunner.isDisabled(com.facebook.appevents.h_2::class.java)) {
                    try {
                        com.facebook.appevents.i_2.C(accessTokenAppId, appEvents)
                    } catch (throwable: Throwable) {
                        SafeRunner.handleThrowable(com.facebook.appevents.h_2::class.java, throwable)
                    }
                }
            }
        }
    }
}
