/*
 * Moves or copies a list of media entries into one folder on a background thread, then reports to
 * the callback and observer on the UI thread. execute drives the loop over the entries. transfer
 * settles each name clash and chooses between a rename and a copy. copy writes single files or
 * whole trees block by block. done and failed are changed only by the background loop and read
 * once at the end, while cancelRequested is set from outside and polled between entries and
 * between buffer reads.
 */
package app.notifications

import actions.CopyMoveNotifier
import actions.CopyOperation
import android.content.Context
import androidx.core.util.Pair
import app.gallery.actions.DeferredMediaTask
import com.RensaZo.Activities.StorageAccessActivity
import models.MediaFileEntry
import storage.ScopedStorageUtils
import utils.TimeUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * The copy or move of files into a folder, run off the main thread. Each name clash follows the
 * answer kept in [conflicts] for its target path (1 skip, 4 keep both under a new name, else
 * replace); a target with no answer is replaced when [overwrite] is set, else skipped. A move
 * renames the file when it can and otherwise copies it and deletes the source. Progress and the
 * end go to [callback] and [observer] on the main thread; [cancelRequested] stops the job between
 * two blocks.
 */
class ActivityHelper(
    val activity: StorageAccessActivity,
    private val isCopy: Boolean,
    private val overwrite: Boolean,
    private val conflicts: LinkedHashMap<*, *>,
    private val observer: CopyMoveNotifier,
    private val sizeFlag: Boolean,
    private val callback: CopyOperation,
) {
    val context: Context get() = activity

    /**
     * Volatile, so a write from the UI thread is seen by the background loop without locking.
     */
    @Volatile
    var cancelRequested = false

    /**
     * Count of entries copied or moved; decides the second flag passed to notifyResult.
     */
    private var done = 0
    /**
     * Count of entries whose transfer threw; zero makes notifyResult report success.
     */
    private var failed = 0

    /** Starts the job on (items, destination folder). */
    fun execute(vararg params: Pair<*, *>) {
        // Only the first pair is read. Its first element must be a list of MediaFileEntry and its
        // second the destination path, or the casts throw.
        val items = params[0].first as ArrayList<*>
        val destination = params[0].second as String
        // onStart runs on the caller's thread before any work is queued.
        callback.onStart(isCopy, items.size)
        TimeUtils.runInBackground {
            for ((index, item) in items.withIndex()) {
                // Cancel is checked before each entry; entries after it are neither tried nor
                // counted.
                if (cancelRequested) break
                val entry = item as MediaFileEntry
                try {
                    // The target keeps the source's file name inside the destination, e.g.
                    // /a/b.jpg into /c gives /c/b.jpg.
                    transfer(File(entry.path), File(destination, File(entry.path).name))
                } catch (e: Exception) {
                    // A throw counts the entry as failed, and the loop goes on with the next
                    // entry.
                    failed++
                }
                // Progress is posted after every entry, whether it succeeded, failed or was
                // skipped, e.g. 3 of 10 after the third.
                activity.runOnUiThread { callback.onProgress(index + 1, items.size) }
            }
            activity.runOnUiThread {
                callback.onFinished()
                // A cancel is reported instead of a result, even when some entries were already
                // done.
                if (cancelRequested) {
                    observer.notifyCancelled()
                } else {
                    // The second flag tells whether anything was copied or moved; the last one a
                    // single file from several.
                    observer.notifyResult(failed == 0, done > 0, destination, items.size == 1)
                }
            }
        }
    }

    /** The source's modification time on the copy (the setting keep_last_modified asks for it). */
    fun copyLastModified(source: MediaFileEntry, target: MediaFileEntry) {
        File(target.path).setLastModified(File(source.path).lastModified())
    }

    private fun transfer(source: File, wanted: File) {
        var target = wanted
        // A folder copied onto an existing folder is not treated as a clash; the copy below merges
        // into it, and child files with the same name are overwritten.
        if (target.exists() && !(source.isDirectory && target.isDirectory)) {
            // The replace branch deletes the old target first. When both paths are the same file,
            // it returns unchanged, so a file is never deleted onto itself.
            when (answerFor(target.path)) {
                1 -> return
                4 -> target = activity.generateUniqueFile(target)
                else -> if (source.canonicalPath != target.canonicalPath) target.deleteRecursively() else return
            }
        }
        // A rename is tried only for a move to a free target. java.io.File rename fails across
        // volumes, and that case falls through to copy and delete.
        if (!isCopy && !target.exists() && source.renameTo(target)) {
            done++
            ScopedStorageUtils.rescanFile(activity, source.path, null)
            // Both paths are rescanned: the source that vanished and the new target.
            ScopedStorageUtils.rescanFile(activity, target.path, null)
            return
        }
        // A cancelled copy returns here without counting the entry or deleting a moved source.
        if (!copy(source, target)) return
        // Runs kind 1 of DeferredMediaTask right away on the source and target entries, after the
        // data has been written.
        DeferredMediaTask(this, MediaFileEntry(source.path, source.name, source.isDirectory), MediaFileEntry(target.path, target.name, target.isDirectory), 1).invoke()
        done++
        if (!isCopy) {
            // The source is removed only after its copy completed, so a move that is cut short
            // keeps the original.
            source.deleteRecursively()
            ScopedStorageUtils.rescanFile(activity, source.path, null)
        }
    }

    private fun answerFor(path: String): Int {
        val answer = TimeUtils.getOperation(conflicts, path)
        // With no stored answer (0), the overwrite flag decides: 2 replaces, 1 skips.
        return if (answer != 0) answer else if (overwrite) 2 else 1
    }

    // Copies a file or a folder's tree; false when cancelled (the part written is removed).
    private fun copy(source: File, target: File): Boolean {
        // Folders recurse child by child; a cancel deep inside stops the whole tree and leaves the
        // children already copied.
        if (source.isDirectory) {
            target.mkdirs()
            // listFiles returns null for an unreadable folder, which is treated as empty.
            for (child in source.listFiles().orEmpty()) {
                if (!copy(child, File(target, child.name))) return false
            }
            return true
        }
        // Parent folders are made first so FileOutputStream can create the file.
        target.parentFile?.mkdirs()
        FileInputStream(source).use { input ->
            FileOutputStream(target).use { output ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    // Cancel is polled before every 64 KiB block, so a large file stops within one
                    // block.
                    if (cancelRequested) break
                    val read = input.read(buffer)
                    // read returns -1 at the end of the file.
                    if (read < 0) break
                    output.write(buffer, 0, read)
                }
            }
        }
        // Checked after both streams have closed, so the partial file is deleted while no stream
        // holds it.
        if (cancelRequested) {
            target.delete()
            return false
        }
        // Only a finished file is rescanned; the folder branch above rescans nothing itself.
        ScopedStorageUtils.rescanFile(activity, target.path, null)
        return true
    }
}
