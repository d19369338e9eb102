package callbacks

import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import app.preview.ControlsHider
import app.preview.VideoFragment
import media.MediaUtils

/**
 * Looks up the preview video page's duration in whole seconds, off the main thread: MediaStore's
 * DURATION of the file, else the file's own metadata, else 0. Then, on the UI thread,
 * ControlsHider kind 2 shows it and goes to the start. kind 2 is the only one.
 */
class SetupCallback(val fragment: VideoFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val context = fragment.context ?: return Unit
        val path = fragment.media.path
        val fromStore = try {
            context.contentResolver.query(
                MediaUtils.contentUri(fragment.media.mediaType), arrayOf(MediaStore.Video.Media.DURATION), "_data = ?", arrayOf(path), null
            )?.use { if (it.moveToFirst()) it.getLong(0).toInt() / 1000 else null }
        } catch (e: Exception) {
            null
        }
        fragment.duration = fromStore ?: try {
            MediaMetadataRetriever().run {
                setDataSource(path)
                Math.round(extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toInt() / 1000f).also { release() }
            }
        } catch (e: Exception) {
            0
        }
        fragment.activity?.runOnUiThread(ControlsHider(fragment, 2))
        return Unit
    }
}
