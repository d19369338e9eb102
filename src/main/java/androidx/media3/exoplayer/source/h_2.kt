/*
 * Reports the result of a move done by renaming to the storage observer, on the thread that runs
 * it.
 */
package androidx.media3.exoplayer.source

import com.RensaZo.Activities.StorageAccessActivity
import kotlin.jvm.internal.Ref

/**
 * Kind 8: the end of a move by renaming (FileOpLambda mode 0): [moved] holds the paths that
 * moved, [expected] the number that should have (clashes skipped by the user are taken off).
 */
class h_2(
    private val moved: ArrayList<String>,
    private val activity: StorageAccessActivity,
    private val expected: Ref.IntRef,
    private val destination: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // With expected 3 and two paths moved, this reports: not all moved, some moved, the
        // destination, and not a single file.
        activity.storageObserver.notifyResult(moved.size == expected.element, moved.isNotEmpty(), destination, moved.size == 1)
    }
}
