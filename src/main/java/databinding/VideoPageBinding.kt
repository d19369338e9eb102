/*
 * Holds the nine views of one video page; inflate builds them from page_video and is the one place
 * the fields are filled.
 */
package databinding

import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import com.RensaZo.R
import com.alexvasilkov.gestures.views.GestureFrameLayout

/** View binding of a video page (layout page_video), for the preview and the slideshow. */
class VideoPageBinding(
    val root: RelativeLayout,
    val gestureLayout: GestureFrameLayout,
    val textureView: TextureView,
    val thumbnail: ImageView,
    val playButton: ImageView,
    val controlsLayout: RelativeLayout,
    val seekBar: AppCompatSeekBar,
    val currentTimeText: TextView,
    val durationText: TextView,
) {
    companion object {
        /**
         * Inflates without attaching: container only supplies layout parameters, and the caller
         * adds root to a parent itself.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): VideoPageBinding {
            // The layout's top element must be a RelativeLayout, or this cast throws.
            val root = inflater.inflate(R.layout.page_video, container, false) as RelativeLayout
            // An id missing from the layout gives null, and the non-null constructor parameter
            // then throws at once.
            return VideoPageBinding(
                root, root.findViewById(R.id.gesture_layout), root.findViewById(R.id.texture_view),
                root.findViewById(R.id.thumbnail), root.findViewById(R.id.play_button),
                root.findViewById(R.id.video_controls), root.findViewById(R.id.seek_bar),
                root.findViewById(R.id.current_time), root.findViewById(R.id.duration_text),
            )
        }
    }
}
