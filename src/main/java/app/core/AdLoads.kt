/*
 * Holds the shared load-and-show logic for one ad kind; subclasses supply the units, the pending
 * request and how a view is placed. A show that finds nothing loaded returns false, and the load
 * callbacks later answer the request AdInitializer kept. Load callbacks and posted answers all run
 * on the main thread, so the counter needs no locking.
 */
package app.core

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.dorvoto.AdProviders

/**
 * The units of one ad kind of AdInitializer and their loads. A request AdInitializer keeps pending
 * is answered when the loads end: with the ad once one has loaded, or with onAdFailed when none
 * did.
 */
abstract class AdLoads<T : AdSlot> {
    /**
     * Counts loads that have begun and not ended. Each callback lowers it by one, and an answer
     * waits while it is above zero.
     */
    private var loading = 0
    private val handler = Handler(Looper.getMainLooper())

    /** The units, in the order they load and show. */
    protected abstract val slots: List<T>

    /** Whether a view already in the container asked for is added anew. */
    protected abstract val reinflateOnResume: Boolean

    /** The container of the request AdInitializer keeps pending; null when none is. */
    protected abstract val pendingContainer: LinearLayout?

    /**
     * Reads the pending request's listener. The answer drops the request and tells the listener
     * whether the ad is shown.
     */
    protected abstract fun pendingAnswer(): (shown: Boolean) -> Unit

    /** Adds the loaded slot's view, out of any parent, to the emptied container. */
    protected abstract fun place(slot: T, view: View, container: LinearLayout)

    /** Loads every unit not loaded yet whose sessionThreshold is reached. */
    fun loadAds() {
        for (slot in slots) {
            val activity = slot.activity ?: continue
            // A unit is skipped when it is already loaded or its threshold is above the session
            // count. A threshold of 3 waits at session 2 and loads at session 3.
            if (slot.loaded || slot.sessionThreshold > AdProviders.sessionCount(activity)) continue
            loading++
            slot.load(
                onLoaded = {
                    loading--
                    slot.loaded = true
                    answerPending()
                },
                onFailed = {
                    loading--
                    slot.retryCount++
                    answerPending()
                },
            )
        }
    }

    /**
     * Puts the first loaded ad in container. Without one, the units load again when no load is
     * running, and false tells AdInitializer to keep the request pending.
     */
    protected fun show(container: LinearLayout): Boolean {
        if (render(container)) return true
        if (loading == 0) {
            loadAds()
            // Nothing to wait for: the pending request is answered once AdInitializer keeps it.
            if (loading == 0) handler.post { answerPending() }
        }
        return false
    }

    private fun render(container: LinearLayout): Boolean {
        val slot = slots.firstOrNull { it.loaded } ?: return false
        // Relies on a loaded slot having its view set by its load.
        val view = slot.view!!
        // A view already in this container is left as it is unless reinflateOnResume is set, and
        // place is not called again.
        if (view.parent === container && !reinflateOnResume) return true
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        place(slot, view, container)
        return true
    }

    private fun answerPending() {
        val container = pendingContainer ?: return
        val answer = pendingAnswer()
        val shown = render(container)
        // If nothing is shown while loads still run, the request stays pending for the next
        // callback.
        if (!shown && loading > 0) return
        answer(shown)
    }
}
