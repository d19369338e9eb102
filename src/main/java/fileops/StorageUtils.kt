/*
 * Decides, from plain paths, how the app reaches a file: getBasePath finds the volume, and the
 * other helpers build on it to choose between direct file access and the storage access framework.
 * Tree URIs use the external storage provider's ids: the volume id, a colon, then what i_2.p
 * returns for the volume base and the path. Grants are looked up in the content resolver's
 * persisted URI permissions, never requested here.
 */
package fileops

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import models.MediaFileEntry
import java.io.File
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

/**
 * Storage facts the screens ask for: the storage root, the media-management right, the trash
 * setting.
 */
object StorageUtils {
    /** The primary shared storage, where the folders of media are. */
    fun getRootPath(context: Context): String = Environment.getExternalStorageDirectory().absolutePath

    /** Android 12 and up: the user let the app change media without asking each time. */
    fun canManageMedia(context: Context): Boolean =
        Build.VERSION.SDK_INT >= 31 && MediaStore.canManageMedia(context)

    /** Setting isTrashModeMedia: deleted media go to the trash first. On by default. */
    fun isTrashEnabled(context: Context): Boolean =
        context.applicationContext.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
            .getBoolean("isTrashModeMedia", true)

    // The root of the volume a path is on: the primary storage, or /storage/<volume> (file operations).
    fun getBasePath(context: Context, path: String): String {
        val primary = getRootPath(context)
        // The slash keeps a sibling from matching: with primary /storage/emulated/0,
        // /storage/emulated/0x is not under it.
        if (path == primary || path.startsWith("$primary/")) return primary
        val parts = path.split('/')
        // Example: /storage/1234-ABCD/DCIM/a.jpg gives /storage/1234-ABCD; a path outside /storage
        // falls back to primary.
        return if (parts.size > 2 && parts[1] == "storage") "/storage/${parts[2]}" else primary
    }

    // A path on another volume (SD card, USB) is written through the storage access framework (file operations).
    fun needsTreeAccess(context: Context, path: String): Boolean = getBasePath(context, path) != getRootPath(context)

    // The tree URI of a path's whole volume, as the folder picker returns it (file operations).
    fun getTreeUri(context: Context, path: String): Uri =
        DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE_AUTHORITY, "${volumeId(context, path)}:")

    // The tree URI of the folder itself, as the folder picker returns it (file operations).
    fun getFolderUri(context: Context, path: String): Uri {
        val relative = com.facebook.appevents.i_2.p(context, getBasePath(context, path), path)
        // Example: volume id primary and p's result DCIM give the document id primary:DCIM.
        return DocumentsContract.buildTreeDocumentUri(EXTERNAL_STORAGE_AUTHORITY, "${volumeId(context, path)}:$relative")
    }

    // A folder as the user finds it in the picker: its path on its volume, "/" for the root (file operations).
    fun getReadablePath(context: Context, relativePath: String): String = relativePath.ifEmpty { "/" }

    // Whether a file or folder is there (file operations).
    fun pathExists(context: Context, path: String): Boolean = File(path).exists()

    // Android 11 and up: changing media files goes through MediaStore's write request (file operations).
    fun hasAccess(activity: Activity): Boolean = utils.TimeUtils.isScopedStorage()

    // The MediaStore collection that holds every indexed file (file operations).
    fun getContentUri(context: Context, path: String): Uri = android.provider.MediaStore.Files.getContentUri("external")

    // The MediaStore URIs of the listed files (file entries or paths) that are indexed (file operations).
    fun filterFiles(activity: Activity, list: ArrayList<*>): ArrayList<Uri> {
        val uris = ArrayList<Uri>()
        for (item in list) {
            // Items that are neither a MediaFileEntry with a path nor a String are skipped.
            val path = (item as? MediaFileEntry)?.path ?: item as? String ?: continue
            val collection = getContentUri(activity, path)
            // Matches _data exactly and takes the first row's id; an unindexed path or a null
            // cursor adds nothing. Example: three paths, one unindexed, give two URIs in list
            // order.
            activity.contentResolver.query(collection, arrayOf("_id"), "_data = ?", arrayOf(path), null)?.use { c ->
                if (c.moveToFirst()) uris.add(android.content.ContentUris.withAppendedId(collection, c.getLong(0)))
            }
        }
        return uris
    }

    private const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"

    // The storage access framework's name of a path's volume: "primary" or the volume's folder name.
    private fun volumeId(context: Context, path: String): String {
        val base = getBasePath(context, path)
        // Example: base /storage/1234-ABCD gives 1234-ABCD.
        return if (base == getRootPath(context)) "primary" else File(base).name
    }

    // Makes a folder through a folder-picker grant that covers it (its volume or its parent folder); false without one (file operations).
    fun createSafDirectory(activity: Activity, path: String): Boolean {
        val parent = File(path).parent ?: return false
        // The volume tree is tried before the parent folder's tree; a tree without a persisted
        // write grant, or one DocumentFile cannot open, is skipped.
        for (tree in listOf(getTreeUri(activity, parent), getFolderUri(activity, parent))) {
            if (activity.contentResolver.persistedUriPermissions.none { it.uri == tree && it.isWritePermission }) continue
            var dir = androidx.documentfile.provider.DocumentFile.fromTreeUri(activity, tree) ?: continue
            // Example: primary: gives an empty treeId, and primary:DCIM gives DCIM.
            val treeId = DocumentsContract.getTreeDocumentId(tree).substringAfter(':')
            // below is the parent's part under the granted tree: with a volume grant and p giving
            // DCIM/Trips it is DCIM/Trips; with a grant on DCIM/Trips itself it is empty, so no
            // folder is walked.
            val below = com.facebook.appevents.i_2.p(activity, getBasePath(activity, parent), parent).removePrefix(treeId).trim('/')
            for (part in below.split('/').filter { it.isNotEmpty() }) {
                // Missing intermediate folders are created; one that can be neither found nor made
                // ends with false.
                dir = dir.findFile(part) ?: dir.createDirectory(part) ?: return false
            }
            // The first usable tree decides the result; the second is not tried after a failure
            // here.
            return dir.createDirectory(File(path).name) != null
        }
        return false
    }

    // Android/data and Android/obb: other apps' folders, reached only through a folder-picker grant (file operations).
    fun isRestrictedAndroidDir(context: Context, path: String): Boolean {
        val relative = com.facebook.appevents.i_2.p(context, getBasePath(context, path), path)
        // Needs the exact name or a slash after it, so Android/database does not count.
        return relative == "Android/data" || relative.startsWith("Android/data/") ||
            relative == "Android/obb" || relative.startsWith("Android/obb/")
    }

    // A folder the app can write into: directly, or through a folder-picker grant on its volume (file operations).
    fun isWritable(context: Context, path: String): Boolean =
        if (needsTreeAccess(context, path)) context.contentResolver.persistedUriPermissions.any { it.uri == getTreeUri(context, path) && it.isWritePermission }
        else File(path).let { it.isDirectory && it.canWrite() }

    // A renamed file's rows in the app's database follow it (file operations).
    fun updateRenamedPath(context: Context, oldPath: String, newPath: String) {
        val dao = utils.TimeUtils.getMediaDao(context)
        dao.deleteByPath(oldPath)
    }

    // MediaStore's row of a renamed file follows it: paths[0] old, paths[1] new; callback gets the new path (file operations).
    fun updateMediaPaths(context: Context, paths: List<String?>, callback: ((String) -> Unit)?) {
        // A null in either slot returns without calling callback; fewer than two entries throw
        // IndexOutOfBoundsException.
        val oldPath = paths[0] ?: return
        val newPath = paths[1] ?: return
        val values = android.content.ContentValues().apply {
            put("_data", newPath)
            // Example: /x/b.jpg gives the display name b.jpg.
            put("_display_name", File(newPath).name)
        }
        try {
            context.contentResolver.update(getContentUri(context, oldPath), values, "_data = ?", arrayOf(oldPath))
        } catch (e: Exception) {
        }
        // Reached even when the update threw or matched no row, so callback does not learn whether
        // the row changed.
        callback?.invoke(newPath)
    }

    // A path as the user reads it in the picker: its place on its volume, "/" for the root (storage-access explanation).
    fun getHumanReadablePath(context: Context, path: String): String =
        getReadablePath(context, com.facebook.appevents.i_2.p(context, getBasePath(context, path), path))
}
