/*
 * Wraps a call to one of many helpers in a Runnable. The call is chosen by caseId, and the helper
 * receives the target and argument objects. The constructors only store three val fields, so an
 * instance takes the same branch on every run. Most branches cast both objects and pass them to
 * one helper on the named class. Case 0 runs a Runnable and then uses TaskRunnable case 0 to count
 * down a latch. Case 17 guards its call and catches any Throwable.
 */
package app.dispatch

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import internals.constraintlayout.ViewTransition
import internals.core.ResourcesCompat
import internals.lifecycle.DispatchQueue
import internals.media3.SimpleBasePlayer
import internals.media3.NetworkTypeObserver
import internals.media3.Util
import internals.media3.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import internals.media3.DefaultAudioSink
import internals.media3.SphericalGLSurfaceView
import androidx.profileinstaller.ProfileInstallerInitializer
import internals.room.MultiInstanceInvalidationClient
import internals.room.`MultiInstanceInvalidationClient$callback$1`
import internals.room.TransactionExecutor
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture

import b6.t_2
import b6.z_2

import c2.h_2

import com.applovin.exoplayer2.l.w_2
import com.applovin.exoplayer2.m.o_2
import com.applovin.impl.adview.q_2
import com.applovin.sdk.AppLovinAd

import java.util.ArrayList
import java.util.concurrent.CountDownLatch

/**
 * One Runnable whose action is chosen by caseId, casting both fields at run time. A caseId
 * paired with the wrong object types throws ClassCastException inside run().
 */
class DispatchRunnable : Runnable {
    /**
     * Read once per run() call, in the when below. It never changes after construction.
     */
    val caseId: Int
    /**
     * Passed as the first argument of the chosen helper, with three exceptions. In case 4 it goes
     * second. In cases 0 and 17 it is a Runnable that is run directly or handed to wrapper.d.
     */
    val target: Any?
    val argument: Any?

    constructor(caseId: Int, target: Any?, argument: Any?) {
        this.caseId = caseId
        this.target = target
        this.argument = argument
    }

    /**
     * Parameter order differs from the first constructor: argument comes second and target
     * third, typed as Runnable. Both store the same fields.
     */
    constructor(caseId: Int, argument: Any?, target: Runnable) {
        // This constructor suits the cases whose target must be a Runnable: 0, 4, 13 and 17.
        this.caseId = caseId
        this.argument = argument
        this.target = target
    }

    /**
     * Nothing is returned, and exceptions thrown by a helper propagate to whoever calls run(),
     * except in case 17.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                val task = target as Runnable
                val latch = argument as CountDownLatch
                // The latch counts down only after task.run() returns normally. An exception from
                // the task skips the countdown.
                task.run()
                // TaskRunnable case 0 calls latch.countDown(). With a latch made with count 1, a
                // thread blocked in await() is released once this line runs.
                TaskRunnable(latch, 0).run()
            }
            1 -> {
                TrustedWebActivityServiceConnectionPool.a(target as TrustedWebActivityServiceConnectionPool, argument as Uri)
            }
            2 -> {
                ViewTransition.a(target as ViewTransition, argument as Array<View>)
            }
            3 -> {
                ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, argument as Typeface)
            }
            4 -> {
                // The order is reversed here: the queue comes first, then the runnable.
                DispatchQueue.a(argument as DispatchQueue, target as Runnable)
            }
            5 -> {
                // Cases 5, 7 and 14 all take a t_2 argument, each paired with a different target
                // type.
                SimpleBasePlayer.p(target as SimpleBasePlayer, argument as t_2)
            }
            6 -> {
                NetworkTypeObserver.a(target as NetworkTypeObserver, argument as NetworkTypeObserver.Listener)
            }
            7 -> {
                // The helper is on Util, but the target is cast to z_2.
                Util.b(target as z_2, argument as t_2)
            }
            8 -> {
                AudioRendererEventListener.EventDispatcher.l(target as AudioRendererEventListener.EventDispatcher, argument as String)
            }
            9 -> {
                // The target must be an AudioSink.Listener, even though the helper is on
                // DefaultAudioSink.
                DefaultAudioSink.b(target as AudioSink.Listener, argument as AudioSink.AudioTrackConfig)
            }
            10 -> {
                SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, argument as SurfaceTexture)
            }
            11 -> {
                ProfileInstallerInitializer.a(target as ProfileInstallerInitializer, argument as Context)
            }
            12 -> {
                // The helper belongs to the nested callback class, but it receives the client
                // itself as its target.
                `MultiInstanceInvalidationClient$callback$1`.v1(target as MultiInstanceInvalidationClient, argument as Array<String>)
            }
            13 -> {
                // Runnable first and executor second, the reverse of case 4's queue-then-runnable
                // order.
                TransactionExecutor.a(target as Runnable, argument as TransactionExecutor)
            }
            14 -> {
                WorkerWrapper.a(target as WorkerWrapper, argument as t_2)
            }
            15 -> {
                // The cast to List<*> cannot check element types, because generics are erased at
                // run time. A list of any elements passes this line.
                ConstraintTracker.a(target as List<*>, argument as ConstraintTracker)
            }
            16 -> {
                WorkForegroundRunnable.a(target as WorkForegroundRunnable, argument as SettableFuture<*>)
            }
            17 -> {
                val wrapper = argument as h_2
                val queryRunnable = target as Runnable
                // The whole call is skipped when o2.a_2.b(h_2::class.java) returns true.
                if (!o2.a_2.b(h_2::class.java)) {
                    try {
                        // The new ArrayList copies the elements of wrapper.r at this moment, so
                        // later changes to r don't alter the list that d receives.
                        wrapper.d(ArrayList(wrapper.r), queryRunnable)
                    } catch (e: Throwable) {
                        // Any Throwable from d, Errors included, goes to o2.a_2.a with the h_2
                        // class instead of leaving run().
                        o2.a_2.a(h_2::class.java, e)
                    }
                }
            }
            18 -> {
                com.applovin.exoplayer2.b.g_2.a_2.d(target as com.applovin.exoplayer2.b.g_2.a_2, argument as String)
            }
            19 -> {
                w_2.a(target as w_2, argument as w_2.b)
            }
            20 -> {
                // Cases 20 to 22 share this target type and differ in helper and argument: an
                // Exception for i, an o_2 for a, and a String for f.
                com.applovin.exoplayer2.m.n_2.a_2.i(target as com.applovin.exoplayer2.m.n_2.a_2, argument as Exception)
            }
            21 -> {
                com.applovin.exoplayer2.m.n_2.a_2.a(target as com.applovin.exoplayer2.m.n_2.a_2, argument as o_2)
            }
            22 -> {
                com.applovin.exoplayer2.m.n_2.a_2.f(target as com.applovin.exoplayer2.m.n_2.a_2, argument as String)
            }
            23 -> {
                com.applovin.impl.adview.activity.b.a_2.i(target as com.applovin.impl.adview.activity.b.a_2, argument as String)
            }
            24 -> {
                // Cases 24 to 26 share com.applovin.impl.adview.b as target. The argument must be
                // a WebView, a MotionEvent or an AppLovinAd to match the case.
                com.applovin.impl.adview.b.q(target as com.applovin.impl.adview.b, argument as WebView)
            }
            25 -> {
                com.applovin.impl.adview.b.u(target as com.applovin.impl.adview.b, argument as MotionEvent)
            }
            26 -> {
                com.applovin.impl.adview.b.p(target as com.applovin.impl.adview.b, argument as AppLovinAd)
            }
            27 -> {
                // Cases 27 and 28 share a q_2 target: e takes a Context and f takes an AppLovinAd.
                q_2.e(target as q_2, argument as Context)
            }
            28 -> {
                q_2.f(target as q_2, argument as AppLovinAd)
            }
            else -> {
                // Every caseId outside 0 to 28, including negative values, ends up here.
                com.applovin.impl.mediation.d.a_2.a(target as com.applovin.impl.mediation.d.a_2, argument as com.applovin.impl.mediation.b.f)
            }
        }
    }
}
