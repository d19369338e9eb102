/*
 * Performs one deferred operation, chosen by mode, when invoked with no argument. Mode 0 moves
 * media files into a folder, mode 1 applies a new path to an album and its database row, mode 2
 * resolves a parameter type, mode 3 rescans both paths after a rename, and mode 4 renames a
 * document and updates stored paths. Each constructor fixes the mode and fills six untyped fields
 * whose meaning depends on it, and invoke casts them back. Outcomes go to UI-thread runnables or
 * the passed callbacks, and only mode 2 returns a value other than Unit.
 */
package actions

import android.content.Context
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import com.RensaZo.Activities.StorageAccessActivity
import utils.AppUtils
import models.ErrorType
import models.MediaFileEntry
import app.dialogs.RenameResultCallback
import app.gallery.actions.AlbumAdapter
import app.photos.schema.Album
import utils.TimeUtils
import strings.StringUtils2
import fileops.RenameResultLambda
import fileops.ScanResultLambda
import fileops.StorageUtils
import storage.ScopedStorageUtils
import callbacks.PathLambda
import lists.ListUtils
import adjust.AdjustBinding
import types.TypeHolder
import types.TypeResolver
import attributes.TypeAttributes
import declarations.TypeSource
import descriptors.ParameterDescriptor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.LinkedHashMap

class FileOpLambda : Lambda<Any?>, () -> Any? {

    val mode: Int
    /**
     * These fields are untyped because each mode casts them to different types, and a value of the
     * wrong type makes invoke throw.
     */
    val activity: Any?
    val path: Any?
    val source: Any?
    val result: Any?
    val listener: Any?

    constructor(
        activity: StorageAccessActivity,
        file: DocumentFile,
        path: String,
        result: ((Any?, Any?) -> Any?)?,
        listener: String
    ) : super(0) {
        // Source is the document, path is the new path, listener is the old path and result is the
        // optional completion callback.
        this.mode = 4
        this.activity = activity
        this.path = path
        this.source = file
        this.result = result
        this.listener = listener
    }

    constructor(
        path: String,
        source: String,
        activity: StorageAccessActivity,
        result: Ref.ObjectRef<*>,
        listener: RenameResultCallback
    ) : super(0) {
        // Path is the old path and source is the new one. Result goes to PathLambda and listener
        // goes to ScanResultLambda.
        this.mode = 3
        this.activity = activity
        this.path = path
        this.source = source
        this.result = result
        this.listener = listener
    }

    constructor(source: Any?, path: Any?, result: Any?, listener: Any?, activity: Any?, mode: Int) : super(0) {
        // This is the only way to build modes 0 and 2, and the argument types must match the casts
        // that mode makes.
        this.mode = mode
        this.activity = activity
        this.path = path
        this.source = source
        this.result = result
        this.listener = listener
    }

    constructor(
        source: Album,
        activity: StorageAccessActivity,
        path: String,
        result: String,
        listener: AlbumAdapter
    ) : super(0) {
        // Result is the new folder path, and path is the old one, which is passed last to
        // updateAlbum.
        this.mode = 1
        this.activity = activity
        this.path = path
        this.source = source
        this.result = result
        this.listener = listener
    }

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val entries = source as ArrayList<*>
                val list = ArrayList<String>(entries.size)
                val targetPath = path as String
                val targetDir = File(targetPath)
                val iterator = entries.iterator()
                // Listener is a count that the UI runnable receives, and result is the per-path
                // operation map consulted on name clashes.
                val expectedCount = listener as Ref.IntRef
                val storageActivity = activity as StorageAccessActivity
                while (true) {
                    val hasNext = iterator.hasNext()
                    if (!hasNext) {
                        break
                    }
                    val entry = iterator.next() as MediaFileEntry
                    var destination = File(targetDir, entry.name)
                    // Name clash: operation 1 skips the entry, 4 picks a unique name, anything else replaces.
                    if (destination.exists()) {
                        val absolutePath = destination.absolutePath
                        val operations = result as LinkedHashMap<*, *>
                        if (TimeUtils.getOperation(operations, absolutePath) == 1) {
                            // The destination still exists, so the check below skips the move as
                            // well. For example, a count of 3 with one skipped entry ends at 2.
                            expectedCount.element--;
                        } else {
                            val destinationPath = destination.absolutePath
                            if (TimeUtils.getOperation(operations, destinationPath) == 4) {
                                destination = storageActivity.generateUniqueFile(destination)
                            } else {
                                destination.delete()
                            }
                        }
                    }
                    val sourcePath = entry.path
                    // An entry counts as moved only when the destination is free and renameTo
                    // succeeds. A failed rename, or a delete that left the file in place, is
                    // skipped with no record in list.
                    if (destination.exists() || !File(sourcePath).renameTo(destination)) {
                        continue
                    }
                    val preferences = storageActivity.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
                    // The default of true keeps the moved file's timestamp, and only a stored
                    // false stamps the current time.
                    if (!preferences.getBoolean("keep_last_modified", true)) {
                        destination.setLastModified(System.currentTimeMillis())
                    }
                    list.add(destination.absolutePath)
                    // The source path is rescanned, not the destination, and no callback is given.
                    ScopedStorageUtils.rescanFile(storageActivity, sourcePath, null)

                }
                // This is posted once after all entries, with the moved paths, the possibly
                // lowered count and the target folder.
                storageActivity.runOnUiThread(androidx.media3.exoplayer.source.h_2(list, storageActivity, expectedCount, targetPath, 8))
                return Unit
            };
            1 -> {
                val storageActivity = activity as StorageAccessActivity;
                val album = source as Album;
                val newPath = result as String;
                // The name and the cover path are both rebuilt from the new path, and the cover
                // path also uses its old value.
                album.path = newPath;
                album.name = com.facebook.appevents.i_2.n(newPath);
                val absolutePath = File(newPath, com.facebook.appevents.i_2.n(album.coverPath)).absolutePath;
                album.coverPath = absolutePath;
                try {
                    // A failure here, including a failed cast of listener, is logged, and the UI
                    // runnable is not posted.
                    TimeUtils.getAlbumDao(storageActivity).updateAlbum(album.coverPath, album.name, album.path, path as String);
                    listener as AlbumAdapter;
                    storageActivity.runOnUiThread(com.google.android.material.timepicker.e(listener, 14));
                } catch (e2: Exception) {
                    AppUtils.logError(storageActivity, e2);
                }
                return Unit;
            };
            2 -> {
                // Here source is an AdjustBinding, listener is a TypeHolder, result holds the
                // starting attributes, path is the ParameterDescriptor and activity is the
                // TypeSource.
                val resolver = (source as AdjustBinding).resolver as TypeResolver;
                val descriptor = (listener as TypeHolder).getDescriptor()
                val defaultType = descriptor?.getDefaultType()
                val attributes = result as TypeAttributes;
                // The attributes are copied twice: first with the descriptor's default type, which
                // is null when there is no descriptor, then with the raw flag. The resolved type
                // is returned.
                return resolver.resolve(
                    path as ParameterDescriptor,
                    TypeAttributes.copyWith(
                        TypeAttributes.copyWith(attributes, 0, false, null, defaultType, 31),
                        0,
                        (activity as TypeSource).isRaw(),
                        null,
                        null,
                        59
                    )
                );
            }
            3 -> {
                val oldPath = path as String
                val newPath = source as String;
                val sameIgnoringCase = StringUtils2.equalsIgnoreCase(oldPath, newPath, true);
                val storageActivity = activity as StorageAccessActivity;
                // The old path is rescanned only when StringUtils2.equalsIgnoreCase does not match
                // the two paths, while the new path is rescanned every time.
                if (!sameIgnoringCase) {
                    ScopedStorageUtils.rescanFile(
                        storageActivity,
                        oldPath,
                        PathLambda(result as Ref.ObjectRef<*>, storageActivity, oldPath, 3)
                    )
                }
                ScopedStorageUtils.rescanFile(storageActivity, newPath, ScanResultLambda(storageActivity, listener as (Any?, Any?) -> Any?, 0));
                return Unit;
            }
            else -> {
                val callback = result as ((Any?, Any?) -> Any?)?
                val newPath = path as String;
                val storageActivity = activity as StorageAccessActivity;
                try {
                    DocumentsContract.renameDocument(storageActivity.applicationContext.contentResolver,
                        (source as DocumentFile).getUri(), com.facebook.appevents.i_2.n(newPath));
                } catch (e: FileNotFoundException) {
                } catch (e2: Exception) {
                    // Other exceptions are logged, the callback, if present, receives false and
                    // ErrorType.NONE, and the stored paths stay unchanged.
                    AppUtils.logError(storageActivity, e2)
                    callback?.invoke(false, ErrorType.NONE)
                    return Unit
                }
                val oldPath = listener as String
                // The stored renamed path is updated first, then the media paths for the old and
                // new pair, with RenameResultLambda reporting the outcome to callback.
                StorageUtils.updateRenamedPath(storageActivity, oldPath, newPath)
                StorageUtils.updateMediaPaths(storageActivity, ListUtils.toList(arrayOfNulls<String>(2).also {
                    it[0] = oldPath;
                    it[1] = newPath;
                }), RenameResultLambda(storageActivity, newPath, oldPath, callback, 4))
                return Unit;
            }
        }
    }
}
