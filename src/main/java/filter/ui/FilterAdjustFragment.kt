/*
 * Adjustment page for image_filter_activity, which it reaches through host. Brightness, contrast
 * and filterStrength are stored on the activity, and this fragment only turns seek bar positions
 * into those values. onCreateView must run first, because it builds the bars and registers the
 * fragment as their listener. host must also be set, or every callback does nothing. The
 * finalImage rebuilt on release is the bitmap FilterActionListener copies out on confirm.
 */
package filter.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings

import com.RensaZo.editImg.filter.image_filter_activity
import com.RensaZo.R
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter

import r7.AdjustBinding

/**
 * Three seek bars edit the host's image: brightness, contrast and the picked filter's strength.
 * Dragging previews brightness and contrast on a copy of filteredImage, and releasing a bar
 * rebuilds finalImage from filteredImage the same way.
 */
class FilterAdjustFragment : Fragment(), SeekBar.OnSeekBarChangeListener {
    /**
     * Set from outside. Every callback casts it to image_filter_activity, so any other FilterHost
     * would fail the cast.
     */
    var host: FilterHost? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
	lateinit var binding: AdjustBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
		val view: View = inflater.inflate(R.layout.fragment_adjust,container,false)
        // The lookups are nested, so the exception names the first of the three bars that is
        // missing.
        val seekBar1: SeekBar? = ViewBindings.findChildViewById(view, R.id.seekBar1)
        if (seekBar1 != null) {
            val seekBar2: SeekBar? = ViewBindings.findChildViewById(view, R.id.seekBar2)
            if (seekBar2 != null) {
                val seekBar3: SeekBar? = ViewBindings.findChildViewById(view, R.id.seekBar3)
                if (seekBar3 != null) {
                    // The new binding is stored in binding and its root is returned as the
                    // fragment's view.
                    return AdjustBinding(view as LinearLayout,
							seekBar1, seekBar2, seekBar3, 24).also { binding = it }
					.run {
						// Brightness is progress - 100, so 0..200 maps to -100..100, and the
						// starting progress of 100 means no change. Each max is set before its
						// progress because progress is clamped to max.
						seekBar1.max = 200

							seekBar1.progress = 100
							// Contrast is (progress + 10) * 0.1, so 0..20 maps to 1.0..3.0 and
							// starts at 1.0.
							seekBar2.max = 20
							seekBar2.progress = 0
							seekBar3.max = 30
							seekBar3.progress = 10
							// Listeners are attached only after the starting positions are set, so
							// those settings never reach the host.
							seekBar1.setOnSeekBarChangeListener(this@FilterAdjustFragment)
							seekBar2.setOnSeekBarChangeListener(this@FilterAdjustFragment)
							seekBar3.setOnSeekBarChangeListener(this@FilterAdjustFragment)

					}.run { return binding.root }
                }
                val msg1 = "Missing required view with ID: ${view.resources.getResourceName(R.id.seekBar3)}"
                throw NullPointerException(msg1)
            }
            val msg2 = "Missing required view with ID: ${view.resources.getResourceName(R.id.seekBar2)}"
            throw NullPointerException(msg2)
        }
        val msg3 = "Missing required view with ID: ${view.resources.getResourceName(R.id.seekBar1)}"
        throw NullPointerException(msg3)
    }

    /**
     * Each preview filters a fresh mutable copy of filteredImage, so repeated drag events never stack
     * on an earlier preview or on finalImage. Only the image view changes here.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Without a host, bar movement is ignored entirely.
        if (host != null) {
            if (seekBar.id == R.id.seekBar1) {
                (host as image_filter_activity?)!!.brightness = progress - 100
                val myfilter: Filter = Filter()
                myfilter.addSubFilter(BrightnessSubFilter((host as image_filter_activity?)!!.brightness))
                // Both sub-filters are added each time, so the preview always shows the current
                // brightness together with the current contrast.
                myfilter.addSubFilter(ContrastSubFilter((host as image_filter_activity?)!!.contrast))
                val tempbitmap: Bitmap = myfilter.processFilter(
                    (host as image_filter_activity?)!!.filteredImage.copy(
                        Bitmap.Config.ARGB_8888,
                        true
                    )
                )
                (host as image_filter_activity?)!!.binding!!.imageView.setImageBitmap(tempbitmap)
            }
            if (seekBar.id == R.id.seekBar2) {
                (host as image_filter_activity?)!!.contrast = (progress + 10).toFloat() * 0.1f
                val myfilter: Filter = Filter()
                myfilter.addSubFilter(BrightnessSubFilter((host as image_filter_activity?)!!.brightness))
                myfilter.addSubFilter(ContrastSubFilter((host as image_filter_activity?)!!.contrast))
                val tempbitmap: Bitmap = myfilter.processFilter(
                    (host as image_filter_activity?)!!.filteredImage.copy(
                        Bitmap.Config.ARGB_8888,
                        true
                    )
                )
                (host as image_filter_activity?)!!.binding!!.imageView.setImageBitmap(tempbitmap)
            }
            // The third bar sets the picked filter's strength, 0.0 to 3.0 (1.0 as picked, like
            // filterStrength after a pick); filteredImage takes it and is previewed as above.
            if (seekBar.id == R.id.seekBar3) {
                (host as image_filter_activity?)!!.filterStrength = progress.toFloat() * 0.1f
                (host as image_filter_activity?)!!.applyFilterStrength()
                // This runs after applyFilterStrength, so brightness and contrast are layered on
                // the newly strengthened filteredImage.
                val myfilter: Filter = Filter()
                myfilter.addSubFilter(BrightnessSubFilter((host as image_filter_activity?)!!.brightness))
                myfilter.addSubFilter(ContrastSubFilter((host as image_filter_activity?)!!.contrast))
                val tempbitmap: Bitmap = myfilter.processFilter(
                    (host as image_filter_activity?)!!.filteredImage.copy(
                        Bitmap.Config.ARGB_8888,
                        true
                    )
                )
                (host as image_filter_activity?)!!.binding!!.imageView.setImageBitmap(tempbitmap)
            }
        }
    }

    /**
     * Nothing happens when a drag starts; all work is done on change and on release.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (host != null) {
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (host != null) {
            // Releasing any of the three bars rebuilds finalImage from a copy of filteredImage.
            // Before the first release, finalImage does not reflect the bar positions.
            val myBitmap: Bitmap =
                (host as image_filter_activity?)!!.filteredImage.copy(Bitmap.Config.ARGB_8888, true)
            val myfilter: Filter = Filter()
            myfilter.addSubFilter(BrightnessSubFilter((host as image_filter_activity?)!!.brightness))
            myfilter.addSubFilter(ContrastSubFilter((host as image_filter_activity?)!!.contrast))
            (host as image_filter_activity?)!!.finalImage = myfilter.processFilter(myBitmap)
        }
    }
}
