package media

import android.app.Activity
import android.content.Context
import android.os.Environment
import app.photos.schema.Album
import app.photos.schema.MediaItem2
import com.RensaZo.dataBase.AppDatabase
import device.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import util.MediaLoadTask
import utils.TimeUtils
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** The loaders over a folder of pictures, a GIF and a video in three folders. */
@RunWith(RobolectricTestRunner::class)
class MediaUtilsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val prefs = activity.getSharedPreferences("Gallery_Preference", Context.MODE_PRIVATE)
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        // A first install: no database yet.
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        MediaStoreProvider.install(activity)
        file("DCIM/Camera/a.png", "png", at(10, 9))
        file("Pictures/Trips/b.png", "png", at(11, 9))
        file("Pictures/Trips/c.gif", "gif", at(11, 10))
        file("Movies/clip.mp4", null, at(12, 9))
    }

    private fun at(day: Int, hour: Int) =
        Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, day, hour, 0) }.timeInMillis

    private fun file(path: String, format: String?, modified: Long) {
        val f = File(root, path).apply { parentFile!!.mkdirs() }
        if (format == null) f.writeBytes(ByteArray(10)) else ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), format, f)
        f.setLastModified(modified)
    }

    private fun size(path: String) = File(root, path).length()

    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        val result = ArrayBlockingQueue<Any>(1)
        start { result.put(it as Any) }
        @Suppress("UNCHECKED_CAST")
        return result.poll(20, TimeUnit.SECONDS) as T
    }

    private fun albums(filterType: Int): List<Album> = await { done ->
        TimeUtils.runInBackground(MediaLoadTask(activity, { list, finished -> assertTrue(finished); done(list) }, filterType, false, {}))
    }

    private fun media(data: Int, filterType: Int = 15, path: String? = null): List<MediaItem2> = await { done ->
        MediaUtils.loadMediaList(data, filterType, activity, path) { list, finished -> assertTrue(finished); done(list) }
    }

    private fun names(items: List<MediaItem2>) = items.map { if (it.isHeader) "[${it.name}]" else it.name }

    @Test
    fun oneAlbumPerFolderWithCountSizeAndNewestCover() {
        val albums = albums(15)
        // Album_Sort_Type 34 by default: newest modified first.
        assertEquals(listOf("Movies", "Trips", "Camera"), albums.map { it.name })
        val trips = albums[1]
        assertEquals(File(root, "Pictures/Trips").path, trips.path)
        assertEquals(2, trips.itemCount)
        assertEquals(size("Pictures/Trips/b.png") + size("Pictures/Trips/c.gif"), trips.size)
        assertEquals(File(root, "Pictures/Trips/c.gif").path, trips.coverPath)
    }

    @Test
    fun albumsKeepTheFilterTypeAndSortByAlbumSortType() {
        prefs.edit().putInt("Album_Sort_Type", 1).apply()
        assertEquals(listOf("Camera", "Trips"), albums(13).map { it.name })
        assertEquals(listOf("Movies"), albums(2).map { it.name })
        assertEquals(listOf(1), albums(4).map { it.itemCount })
    }

    @Test
    fun mediaListsByDataKindAndFilterType() {
        prefs.edit().putInt("Media_Sort_Type", 1).putInt("Group_Type", 1).apply()
        assertEquals(listOf("a.png", "b.png", "c.gif", "clip.mp4"), names(media(0)))
        assertEquals(listOf(2), media(2).map { it.mediaType })
        assertEquals(listOf("b.png", "c.gif"), names(media(4, path = File(root, "Pictures/Trips").path)))
        assertEquals(listOf(4), media(0, filterType = 4).map { it.mediaType })
        val a = media(0).first()
        assertEquals(size("DCIM/Camera/a.png"), a.size)
        assertEquals(at(10, 9), a.dateModified)
        assertEquals(File(root, "DCIM/Camera").path, a.folderPath)
    }

    @Test
    fun sortsByMediaSortType() {
        prefs.edit().putInt("Group_Type", 1).apply()
        assertEquals(listOf("clip.mp4", "c.gif", "b.png", "a.png"), names(media(0)))
        prefs.edit().putInt("Media_Sort_Type", 4 or 0x20).apply()
        val sizes = media(0).map { it.size }
        assertEquals(sizes.sortedDescending(), sizes)
    }

    @Test
    fun groupsUnderHeadersByGroupType() {
        prefs.edit().putInt("Media_Sort_Type", 1).putInt("Group_Type", 8).apply()
        assertEquals(listOf("[Images]", "a.png", "b.png", "[Videos]", "clip.mp4", "[GIFs]", "c.gif"), names(media(0)))
        // Day modified, newest day first (the default 258).
        prefs.edit().putInt("Group_Type", 258).apply()
        assertEquals(
            listOf("[12.03.2024]", "clip.mp4", "[11.03.2024]", "b.png", "c.gif", "[10.03.2024]", "a.png"),
            names(media(0)),
        )
    }

    @Test
    fun aFavouriteSetThroughTheDaoIsReadBack() {
        prefs.edit().putInt("Group_Type", 1).apply()
        val a = media(0).first { it.name == "a.png" }
        await<Unit> { done -> TimeUtils.runInBackground { TimeUtils.getMediaDao(activity).setFavorite(1, a.id); done(Unit) } }
        val favourites = media(8)
        assertEquals(listOf("a.png"), names(favourites))
        assertTrue(favourites[0].isFavorite && MediaUtils.isFavouritesReady())
    }

    @Test
    fun storiesReadTheImagesOfTheMediaTable() {
        media(0)
        val (dates, between) = await<Pair<List<Long>, List<MediaItem2>>> { done ->
            TimeUtils.runInBackground {
                val dao = TimeUtils.getMediaDao(activity)
                // The query of StoryCreateCoroutine.
                val dates = dao.db.query("SELECT last_modified FROM Media WHERE type = ? ORDER BY mediaid DESC", arrayOf(1))
                    .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
                done(dates to dao.getMediaBetween(at(11, 12), at(10, 0)))
            }
        }
        assertEquals(setOf(at(10, 9), at(11, 9)), dates.toSet())
        assertEquals(listOf("b.png", "a.png"), names(between))
    }
}
