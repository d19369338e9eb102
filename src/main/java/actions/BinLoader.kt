/*
 * Builds the list of trashed media for the bin screen, or hands a restore or a permanent delete to
 * bin_activity. The load path queries the MediaStore files collection on the primary external
 * volume with a Bundle that matches only trashed rows. It maps every row into a MediaItem2, stores
 * the finished list in activity.binItems, and posts a BinRefreshRunnable with kind 1 to the UI
 * thread. binItems is reset to an empty list first and replaced only once the cursor is drained.
 * The class is a plain () -> Unit, so the caller decides which thread runs it.
 */
package actions

import android.os.Bundle
import android.provider.MediaStore
import com.RensaZo.Activities.bin_activity
import com.facebook.appevents.i_2
import app.photos.schema.MediaItem2 as Media
import queries.ContentQueries
import utils.TimeUtils

/**
 * Runs one of three bin tasks picked by kind: 0 loads the trashed media list, 1 restores the
 * selection (requestDelete with false: the untrash request), and any other value deletes it for
 * good (requestDelete with true).
 */
class BinLoader(
    private val activity: bin_activity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.binItems = ArrayList()
                val list = ArrayList<Media>()

                val uri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                val projection = arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.MEDIA_TYPE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_TAKEN,
                    MediaStore.Files.FileColumns.DURATION,
                    MediaStore.Files.FileColumns.HEIGHT,
                    MediaStore.Files.FileColumns.WIDTH,
                    MediaStore.Files.FileColumns.IS_FAVORITE
                )

                // QUERY_ARG_MATCH_TRASHED is a query argument rather than an SQL clause, so it
                // travels in a Bundle. Without it, MediaStore leaves trashed rows out.
                val selection = Bundle()
                // Only items that are in the trash
                selection.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_ONLY)

                val cursor =
                    ContentQueries.query(activity.contentResolver, uri, projection, selection)

                // A null cursor leaves list empty, so binItems ends up empty and the refresh is
                // still posted.
                if (cursor != null) {
                    cursor.use {
                        // Each index is looked up once before the loop. getColumnIndexOrThrow
                        // throws if a column is absent from the result.
                        val idColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                        val pathColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)
                        val typeColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                        val dateColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                        val sizeColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                        val dateTakenColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN)
                        val durationColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION)
                        val heightColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.HEIGHT)
                        val widthColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.WIDTH)

                        val favoriteColumn =
                            cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.IS_FAVORITE);
                        while (cursor.moveToNext()) {
                            val id = cursor.getLong(idColumn);
                            // With the !!, a row whose DATA is null throws and ends the whole
                            // load.
                            val absolutePath = cursor.getString(pathColumn)!!;
                            val name = TimeUtils.fileTitle(absolutePath);
                            val folderPath = i_2.r(absolutePath);
                            val type = cursor.getInt(typeColumn);
                            // DATE_MODIFIED is in seconds while DATE_TAKEN is in milliseconds, so
                            // the former is scaled: 1200 becomes 1200000.
                            val dateModified = cursor.getLong(dateColumn) * 1000;
                            val dateTaken = cursor.getLong(dateTakenColumn);
                            // A date taken of 0 means none was recorded, and the scaled modified
                            // time is used instead, so timestamp is in milliseconds either way.
                            val timestamp = if (dateTaken == 0L) dateModified else dateTaken;
                            val height = cursor.getInt(heightColumn);
                            val width = cursor.getInt(widthColumn);
                            // Only videos are mapped directly. Every other row takes its type from
                            // the path.
                            val mediaType = if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) 2 else TimeUtils.mediaTypeOf(absolutePath);
                            // size stays 0 if reading the column throws.
                            var size = 0L;

                            try {
                                size = cursor.getLong(sizeColumn);
                            } catch (e: Exception) {
                            }

                            // DURATION is in milliseconds and is cut down to whole seconds: 65500
                            // becomes 65.
                            val duration = cursor.getLong(durationColumn) / 1000;
                            // The favourite flag is compared as the text "1", so any other value,
                            // null included, gives false.
                            val isFavorite = cursor.getString(favoriteColumn) == "1";

                            // The last argument is passed as false for every row.
                            val mediaItem = Media(
                                id,
                                name,
                                absolutePath,
                                folderPath,
                                size,
                                dateModified,
                                timestamp,
                                mediaType,
                                duration,
                                isFavorite,
                                false
                            );
                            list.add(mediaItem);
                        }
                    }
                }
                activity.binItems = list;
                // The refresh is posted to the UI thread because views may only be changed there,
                // and this method may run on another thread.
                activity.runOnUiThread(
                    BinRefreshRunnable(
                        activity,
                        1
                    )
                )
            }

            1 -> bin_activity.requestDelete(activity, false);
            else -> bin_activity.requestDelete(activity, true)
        }
    }

}
