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
 * One Runnable whose action is chosen by case_id, casting both fields at run time. A case_id
 * paired with the wrong object types throws ClassCastException inside run().
 */
class DispatchRunnable : Runnable {
    val case_id: Int
    val runnable: Any?
    val consumer: Any?

    constructor(case_id: Int, runnable: Any?, consumer: Any?) {
        this.case_id = case_id
        this.runnable = runnable
        this.consumer = consumer
    }

    /**
     * Parameter order differs from the first constructor: consumer comes second and runnable
     * third, typed as Runnable. Both store the same fields.
     */
    constructor(case_id: Int, consumer: Any?, runnable: Runnable) {
        this.case_id = case_id
        this.consumer = consumer
        this.runnable = runnable
    }

    override fun run() {
        when (case_id) {
            0 -> {
                val task = runnable as Runnable
                val latch = consumer as CountDownLatch
                // If the task throws, the latch is never counted down, so anything waiting on it
                // keeps waiting.
                task.run()
                // TaskRunnable case 0 counts the latch down once after the task has finished.
                TaskRunnable(latch, 0).run()
            }
            1 -> {
                TrustedWebActivityServiceConnectionPool.a(runnable as TrustedWebActivityServiceConnectionPool, consumer as Uri)
            }
            2 -> {
                ViewTransition.a(runnable as ViewTransition, consumer as Array<View>)
            }
            3 -> {
                ResourcesCompat.FontCallback.a(runnable as ResourcesCompat.FontCallback, consumer as Typeface)
            }
            4 -> {
                // The argument order is reversed here: the queue comes first, then the runnable.
                DispatchQueue.a(consumer as DispatchQueue, runnable as Runnable)
            }
            5 -> {
                SimpleBasePlayer.p(runnable as SimpleBasePlayer, consumer as t_2)
            }
            6 -> {
                NetworkTypeObserver.a(runnable as NetworkTypeObserver, consumer as NetworkTypeObserver.Listener)
            }
            7 -> {
                Util.b(runnable as z_2, consumer as t_2)
            }
            8 -> {
                AudioRendererEventListener.EventDispatcher.l(runnable as AudioRendererEventListener.EventDispatcher, consumer as String)
            }
            9 -> {
                DefaultAudioSink.b(runnable as AudioSink.Listener, consumer as AudioSink.AudioTrackConfig)
            }
            10 -> {
                SphericalGLSurfaceView.b(runnable as SphericalGLSurfaceView, consumer as SurfaceTexture)
            }
            11 -> {
                ProfileInstallerInitializer.a(runnable as ProfileInstallerInitializer, consumer as Context)
            }
            12 -> {
                `MultiInstanceInvalidationClient$callback$1`.v1(runnable as MultiInstanceInvalidationClient, consumer as Array<String>)
            }
            13 -> {
                // Here the Runnable goes first and the executor second.
                TransactionExecutor.a(runnable as Runnable, consumer as TransactionExecutor)
            }
            14 -> {
                WorkerWrapper.a(runnable as WorkerWrapper, consumer as t_2)
            }
            15 -> {
                ConstraintTracker.a(runnable as List<*>, consumer as ConstraintTracker)
            }
            16 -> {
                WorkForegroundRunnable.a(runnable as WorkForegroundRunnable, consumer as SettableFuture<*>)
            }
            17 -> {
                val wrapper = consumer as h_2
                val queryRunnable = runnable as Runnable
                // wrapper.d runs only when o2.a_2.b returns false for h_2. Any Throwable goes to
                // o2.a_2.a and does not escape run().
                if (!o2.a_2.b(h_2::class.java)) {
                    try {
                        // A new ArrayList copies wrapper.r, so d gets a snapshot rather than the
                        // live collection.
                        wrapper.d(ArrayList(wrapper.r), queryRunnable)
                    } catch (e: Throwable) {
                        o2.a_2.a(h_2::class.java, e)
                    }
                }
            }
            18 -> {
                com.applovin.exoplayer2.b.g_2.a_2.d(runnable as com.applovin.exoplayer2.b.g_2.a_2, consumer as String)
            }
            19 -> {
                w_2.a(runnable as w_2, consumer as w_2.b)
            }
            20 -> {
                com.applovin.exoplayer2.m.n_2.a_2.i(runnable as com.applovin.exoplayer2.m.n_2.a_2, consumer as Exception)
            }
            21 -> {
                com.applovin.exoplayer2.m.n_2.a_2.a(runnable as com.applovin.exoplayer2.m.n_2.a_2, consumer as o_2)
            }
            22 -> {
                com.applovin.exoplayer2.m.n_2.a_2.f(runnable as com.applovin.exoplayer2.m.n_2.a_2, consumer as String)
            }
            23 -> {
                com.applovin.impl.adview.activity.b.a_2.i(runnable as com.applovin.impl.adview.activity.b.a_2, consumer as String)
            }
            24 -> {
                com.applovin.impl.adview.b.q(runnable as com.applovin.impl.adview.b, consumer as WebView)
            }
            25 -> {
                com.applovin.impl.adview.b.u(runnable as com.applovin.impl.adview.b, consumer as MotionEvent)
            }
            26 -> {
                com.applovin.impl.adview.b.p(runnable as com.applovin.impl.adview.b, consumer as AppLovinAd)
            }
            27 -> {
                q_2.e(runnable as q_2, consumer as Context)
            }
            28 -> {
                q_2.f(runnable as q_2, consumer as AppLovinAd)
            }
            else -> {
                // Every case_id outside 0 to 28, including negative values, ends up here.
                com.applovin.impl.mediation.d.a_2.a(runnable as com.applovin.impl.mediation.d.a_2, consumer as com.applovin.impl.mediation.b.f)
            }
        }
    }
}
