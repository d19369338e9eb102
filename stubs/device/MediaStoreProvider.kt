// Stands in for the device's MediaStore provider (authority "media"), which Robolectric lacks.
// It indexes the image and video files under external storage as the device's scanner does,
// answers the Files, Images and Video content URIs, and serves MediaStore's delete, trash,
// favourite and write requests; agree() plays the user who accepts such a request.
package device

import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.util.Locale

class MediaStoreProvider : ContentProvider() {

    private class Request(val method: String, val uris: List<Uri>, val values: ContentValues?)

    private lateinit var db: SQLiteDatabase
    private val requests = HashMap<IntentSender, Request>()
    private var requestCode = 0

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        // The table lacks columns the device's MediaStore has, such as is_pending, volume_name and
        // owner_package_name, so a projection or selection naming them fails here with an SQLite
        // error.
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE NOT NULL, " +
                "_display_name TEXT, title TEXT, bucket_id INTEGER, bucket_display_name TEXT, " +
                "relative_path TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, " +
                "date_added INTEGER, date_modified INTEGER, datetaken INTEGER, width INTEGER, " +
                "height INTEGER, duration INTEGER, is_favorite INTEGER NOT NULL DEFAULT 0, " +
                "is_trashed INTEGER NOT NULL DEFAULT 0, orientation INTEGER NOT NULL DEFAULT 0)"
        )
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?): Cursor? =
        query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), null)

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
                       selectionArgs: Array<String>?, sortOrder: String?,
                       cancellationSignal: CancellationSignal?): Cursor? =
        query(uri, projection, ContentResolver.createSqlQueryBundle(selection, selectionArgs, sortOrder), cancellationSignal)

    @Synchronized
    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?,
                       cancellationSignal: CancellationSignal?): Cursor? {
        val args = queryArgs ?: Bundle.EMPTY
        sync()
        val (where, whereArgs) = where(uri, args, MediaStore.MATCH_EXCLUDE)
        var limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)
        if (limit == null && args.containsKey(ContentResolver.QUERY_ARG_LIMIT)) {
            limit = "${args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)},${args.getInt(ContentResolver.QUERY_ARG_LIMIT)}"
        }
        val cursor = db.query("files", projection, where, whereArgs,
            args.getString(ContentResolver.QUERY_ARG_SQL_GROUP_BY), null,
            args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit)
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        update(uri, values, ContentResolver.createSqlQueryBundle(selection, selectionArgs, null))

    // _data or _display_name moves the file; the row keeps its id.
    @Synchronized
    override fun update(uri: Uri, values: ContentValues?, extras: Bundle?): Int {
        sync()
        var count = 0
        for ((id, path) in rows(uri, extras)) {
            val v = ContentValues()
            // Only _data or _display_name moves the file here; a new relative_path is merely
            // written into the row, whereas the device's MediaStore moves the file into that
            // folder.
            val newPath = values?.getAsString("_data")
                ?: values?.getAsString("_display_name")?.let { File(File(path).parentFile, it).path }
            if (newPath != null && newPath != path) {
                val to = File(newPath)
                if (File(path).exists() && !to.exists()) {
                    to.parentFile?.mkdirs()
                    File(path).renameTo(to)
                }
                v.putAll(pathValues(to))
            }
            if (values != null) v.putAll(values)
            if (newPath != null) v.put("_data", newPath)
            count += db.updateWithOnConflict("files", v, "_id = ?", arrayOf(id.toString()), SQLiteDatabase.CONFLICT_REPLACE)
        }
        if (count > 0) context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        delete(uri, ContentResolver.createSqlQueryBundle(selection, selectionArgs, null))

    // Deletes the files as well as their rows.
    @Synchronized
    override fun delete(uri: Uri, extras: Bundle?): Int {
        sync()
        var count = 0
        for ((id, path) in rows(uri, extras)) {
            File(path).delete()
            count += db.delete("files", "_id = ?", arrayOf(id.toString()))
        }
        if (count > 0) context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    /**
     * Always null, so nothing can be inserted; the device's MediaStore adds a row and returns its
     * content URI.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    @Synchronized
    override fun getType(uri: Uri): String? {
        sync()
        return rows(uri, null).firstOrNull()?.let { mimeOf(File(it.second)) }
    }

    @Synchronized
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        sync()
        val path = rows(uri, null).firstOrNull()?.second ?: throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }

    // MediaStore.createDeleteRequest, createTrashRequest, createFavoriteRequest and
    // createWriteRequest come here through ContentResolver.call.
    @Synchronized
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Calls without clip data fall to ContentProvider's default null, whereas the device's
        // provider also answers calls such as the one behind MediaStore.getVersion.
        val clip = extras?.getParcelable<ClipData>(MediaStore.EXTRA_CLIP_DATA)
            ?: return super.call(method, arg, extras)
        val uris = (0 until clip.itemCount).map { clip.getItemAt(it).uri }
        val values = extras.getParcelable<ContentValues>(MediaStore.EXTRA_CONTENT_VALUES)
        val intent = Intent(method).putExtra(MediaStore.EXTRA_CONTENT_VALUES, values)
        intent.clipData = clip
        val pendingIntent = PendingIntent.getActivity(context, ++requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
        requests[pendingIntent.intentSender] = Request(method, uris, values)
        return Bundle().apply { putParcelable(MediaStore.EXTRA_RESULT, pendingIntent) }
    }

    /** The user agrees to a request made by MediaStore.create*Request; false if it is not one of ours. */
    @Synchronized
    fun agree(request: IntentSender): Boolean {
        val r = requests.remove(request) ?: return false
        for (uri in r.uris) {
            when (r.method) {
                MediaStore.CREATE_DELETE_REQUEST_CALL -> delete(uri, null)
                // Agreeing to a write request changes nothing here; on the device it grants the
                // caller write access to the items.
                MediaStore.CREATE_WRITE_REQUEST_CALL -> {}
                else -> update(uri, r.values, null)
            }
        }
        return true
    }

    // The where clause for a content URI: its table (files, images, video), its id, the
    // trashed and favourite matching, then the caller's selection.
    private fun where(uri: Uri, args: Bundle?, trashedDefault: Int): Pair<String, Array<String>> {
        val parts = ArrayList<String>()
        val whereArgs = ArrayList<String>()
        val seg = uri.pathSegments
        // A volume not starting with external, such as internal, matches no row here, and audio or
        // downloads URIs throw below; the device's MediaStore serves all of these.
        if (seg.isEmpty() || !seg[0].startsWith(MediaStore.VOLUME_EXTERNAL)) parts += "0"
        when (seg.getOrNull(1)) {
            "images" -> parts += "media_type = 1"
            "video" -> parts += "media_type = 3"
            "file" -> {}
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
        val id = seg.last()
        if (id.all { it.isDigit() }) {
            parts += "_id = ?"
            whereArgs += id
        }
        when (args?.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED, trashedDefault) ?: trashedDefault) {
            MediaStore.MATCH_ONLY -> parts += "is_trashed = 1"
            MediaStore.MATCH_INCLUDE -> {}
            else -> parts += "is_trashed = 0"
        }
        when (args?.getInt(MediaStore.QUERY_ARG_MATCH_FAVORITE, MediaStore.MATCH_INCLUDE)) {
            MediaStore.MATCH_ONLY -> parts += "is_favorite = 1"
            MediaStore.MATCH_EXCLUDE -> parts += "is_favorite = 0"
        }
        args?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION)?.let { parts += "($it)" }
        args?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS)?.let { whereArgs += it }
        return parts.joinToString(" AND ") to whereArgs.toTypedArray()
    }

    // Update and delete see trashed rows unless the extras say otherwise.
    private fun rows(uri: Uri, extras: Bundle?): List<Pair<Long, String>> {
        val (where, whereArgs) = where(uri, extras, MediaStore.MATCH_INCLUDE)
        return db.query("files", arrayOf("_id", "_data"), where, whereArgs, null, null, null).use { c ->
            val list = ArrayList<Pair<Long, String>>()
            while (c.moveToNext()) list += c.getLong(0) to c.getString(1)
            list
        }
    }

    // The scanner: new files get a row, changed files fresh values, gone files lose their row.
    private fun sync() {
        val known = HashMap<String, Triple<Long, Long, Long>>()
        db.query("files", arrayOf("_id", "_data", "_size", "date_modified"), null, null, null, null, null).use { c ->
            while (c.moveToNext()) known[c.getString(1)] = Triple(c.getLong(0), c.getLong(2), c.getLong(3))
        }
        val found = HashSet<String>()
        scan(Environment.getExternalStorageDirectory(), found)
        for (path in found) {
            val file = File(path)
            val row = known[path]
            if (row == null) {
                val v = fileValues(file)
                v.put("date_added", System.currentTimeMillis() / 1000)
                db.insert("files", null, v)
            } else if (row.second != file.length() || row.third != file.lastModified() / 1000) {
                db.update("files", fileValues(file), "_id = ?", arrayOf(row.first.toString()))
            }
        }
        for ((path, row) in known) {
            if (path !in found) db.delete("files", "_id = ?", arrayOf(row.first.toString()))
        }
    }

    // Hidden files and folders, and folders holding .nomedia, are skipped as on the device.
    private fun scan(dir: File, found: MutableSet<String>) {
        val files = dir.listFiles() ?: return
        if (files.any { it.name == ".nomedia" }) return
        for (f in files) {
            if (f.name.startsWith(".")) continue
            // Only files whose extension is in MIME_TYPES get a row; the device's Files table also
            // lists audio, documents and other files.
            if (f.isDirectory) scan(f, found) else if (mimeOf(f) != null) found += f.path
        }
    }

    private fun pathValues(file: File): ContentValues {
        val parent = file.parentFile!!
        val root = Environment.getExternalStorageDirectory()
        return ContentValues().apply {
            put("_data", file.path)
            put("_display_name", file.name)
            put("title", file.nameWithoutExtension)
            put("bucket_id", parent.path.lowercase(Locale.ROOT).hashCode())
            put("bucket_display_name", parent.name)
            put("relative_path", parent.relativeTo(root).path.let { if (it.isEmpty()) "/" else "$it/" })
            put("mime_type", mimeOf(file))
            put("media_type", if (mimeOf(file)?.startsWith("video/") == true) 3 else 1)
        }
    }

    private fun fileValues(file: File): ContentValues {
        val v = pathValues(file)
        val modified = file.lastModified()
        v.put("_size", file.length())
        v.put("date_modified", modified / 1000)
        v.put("datetaken", modified)
        if (v.getAsInteger("media_type") == 1) {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            file.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
            if (bounds.outWidth > 0) {
                v.put("width", bounds.outWidth)
                v.put("height", bounds.outHeight)
            }
            try {
                val exif = ExifInterface(file.path)
                v.put("orientation", exif.rotationDegrees)
                exif.dateTimeOriginal?.let { v.put("datetaken", it) }
            } catch (e: Exception) {
            }
        } else {
            try {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(file.path)
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.let { v.put("duration", it.toLong()) }
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let { v.put("width", it.toInt()) }
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.let { v.put("height", it.toInt()) }
                } finally {
                    retriever.release()
                }
            } catch (e: Exception) {
            }
            // The host's retriever reads no files: the length comes from the MP4's movie header.
            if (!v.containsKey("duration")) mp4Duration(file)?.let { v.put("duration", it) }
        }
        return v
    }

    // Milliseconds in the mvhd box of an ISO media file (mp4, 3gp, mov), or null.
    private fun mp4Duration(file: File): Long? = try {
        java.io.RandomAccessFile(file, "r").use { f ->
            var pos = 0L
            var end = f.length()
            var result: Long? = null
            while (result == null && pos + 8 <= end) {
                f.seek(pos)
                var size = f.readInt().toLong() and 0xffffffffL
                val type = ByteArray(4).also { f.readFully(it) }.toString(Charsets.US_ASCII)
                var header = 8L
                if (size == 1L) { size = f.readLong(); header = 16 } else if (size == 0L) size = end - pos
                if (size < header) break
                when (type) {
                    "moov" -> { end = pos + size; pos += header }
                    "mvhd" -> {
                        val version = f.readInt() ushr 24
                        if (version == 1) f.skipBytes(16) else f.skipBytes(8)
                        val timescale = f.readInt().toLong()
                        val duration = if (version == 1) f.readLong() else f.readInt().toLong() and 0xffffffffL
                        result = if (timescale > 0) duration * 1000 / timescale else null
                        break
                    }
                    else -> pos += size
                }
            }
            result
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        private val MIME_TYPES = mapOf(
            "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
            "webp" to "image/webp", "bmp" to "image/bmp", "heic" to "image/heic", "heif" to "image/heif",
            "svg" to "image/svg+xml", "dng" to "image/x-adobe-dng",
            "mp4" to "video/mp4", "m4v" to "video/mp4", "3gp" to "video/3gpp", "webm" to "video/webm",
            "mkv" to "video/x-matroska", "mov" to "video/quicktime", "avi" to "video/avi", "ts" to "video/mp2ts",
        )

        private fun mimeOf(file: File): String? = MIME_TYPES[file.extension.lowercase(Locale.ROOT)]

        private var installed: MediaStoreProvider? = null

        /** Registers the provider for authority "media" in the running Robolectric sandbox; once is enough. */
        @JvmStatic
        fun install(context: Context): MediaStoreProvider {
            context.contentResolver.acquireContentProviderClient(MediaStore.AUTHORITY)?.use { client ->
                (client.localContentProvider as? MediaStoreProvider)?.let { return it }
            }
            // The provider of an earlier test in this sandbox is done with: its database closes.
            installed?.db?.close()
            val provider = MediaStoreProvider()
            installed = provider
            provider.attachInfo(context.applicationContext, ProviderInfo().apply {
                authority = MediaStore.AUTHORITY
                packageName = context.packageName
            })
            // Robolectric's registry of providers; called by name, as Robolectric is only on the test class path.
            Class.forName("org.robolectric.shadows.ShadowContentResolver")
                .getMethod("registerProviderInternal", String::class.java, ContentProvider::class.java)
                .invoke(null, MediaStore.AUTHORITY, provider)
            return provider
        }
    }
}
