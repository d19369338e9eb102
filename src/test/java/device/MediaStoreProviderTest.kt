package device

import android.content.ContentUris
import android.content.ContentValues
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MediaStoreProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val resolver = context.contentResolver
    private lateinit var provider: MediaStoreProvider
    private val root = Environment.getExternalStorageDirectory()

    @Before
    fun setUp() {
        provider = MediaStoreProvider.install(context)
        image("DCIM/Camera/b.png", 4, 3)
        image("Pictures/Trips/a.png", 2, 5)
        File(root, "Movies/clip.mp4").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(10)) }
    }

    private fun image(path: String, w: Int, h: Int) {
        val f = File(root, path).apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f)
    }

    private fun names(uri: android.net.Uri, args: Bundle? = null): List<String> =
        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), args, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    private fun idOf(name: String): android.net.Uri {
        val id = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"),
            "_display_name = ?", arrayOf(name), null)!!.use { it.moveToFirst(); it.getLong(0) }
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
    }

    @Test
    fun indexesFoldersAsAlbumsWithSelectionAndSort() {
        assertEquals(provider, MediaStoreProvider.install(context))
        resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf("bucket_display_name", "relative_path", "width", "height", "media_type"),
            null, null, "_display_name")!!.use { c ->
            assertEquals(2, c.count)
            c.moveToFirst()
            assertEquals(listOf("Trips", "Pictures/Trips/", "2", "5", "1"), (0..4).map { c.getString(it) })
        }
        assertEquals(listOf("clip.mp4"), names(MediaStore.Video.Media.EXTERNAL_CONTENT_URI))
        val args = Bundle().apply {
            putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION, "media_type = ?")
            putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf("1"))
            putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "_display_name DESC")
        }
        assertEquals(listOf("b.png", "a.png"), names(MediaStore.Files.getContentUri("external"), args))
    }

    @Test
    fun trashRequestHidesTheItemUntilTrashedAreAskedFor() {
        val request = MediaStore.createTrashRequest(resolver, listOf(idOf("a.png")), true)
        assertTrue(provider.agree(request.intentSender))
        assertEquals(listOf("b.png"), names(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
        val trashed = Bundle().apply { putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_ONLY) }
        assertEquals(listOf("a.png"), names(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, trashed))
    }

    @Test
    fun favouriteUpdateAndDeleteRemovingTheFile() {
        resolver.update(idOf("b.png"), ContentValues().apply { put("is_favorite", 1) }, null, null)
        val favourites = Bundle().apply { putInt(MediaStore.QUERY_ARG_MATCH_FAVORITE, MediaStore.MATCH_ONLY) }
        assertEquals(listOf("b.png"), names(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, favourites))

        assertEquals(1, resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_display_name = ?", arrayOf("b.png")))
        assertFalse(File(root, "DCIM/Camera/b.png").exists())
    }
}
