package m3

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.RensaZo.multiprogressbar.MultiProgressBar

/**
 * The views of the story screen (layout 0x7f0d0026): the ad card and its native ad container, the
 * image, the close and share buttons, the progress bar and the two tap areas. kind is the
 * layout's number among the app's bindings (3).
 */
class SearchBinding(
    val root: RelativeLayout,
    val cardAds: RelativeLayout,
    val imageView: AppCompatImageView,
    val firstAction: LinearLayout,
    val secondAction: LinearLayout,
    val progressBar: MultiProgressBar,
    val adContainer: LinearLayout,
    val prevArea: View,
    val nextArea: View,
    kind: Int,
)
