// Stand-in for the photofilters library (com.zomato.photofilters): tone curves given by their
// points, one for all channels (rgb) and one for each channel; a null curve leaves it as it is.
// Between points the curve runs straight; the rgb curve applies first.
package com.zomato.photofilters.imageprocessors.subfilters

import com.zomato.photofilters.geometry.Point
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.SubFilter

class ToneCurveSubFilter(
    private val rgbKnots: Array<Point?>?,
    private val redKnots: Array<Point?>?,
    private val greenKnots: Array<Point?>?,
    private val blueKnots: Array<Point?>?,
) : SubFilter {
    override fun process(pixels: IntArray) {
        val rgb = curve(rgbKnots)
        val red = curve(redKnots)
        val green = curve(greenKnots)
        val blue = curve(blueKnots)
        Filter.mapChannels(pixels, IntArray(256) { red[rgb[it]] }, IntArray(256) { green[rgb[it]] },
            IntArray(256) { blue[rgb[it]] })
    }

    /** The 256-entry lookup table of a curve; identity when there are no points. */
    private fun curve(knots: Array<Point?>?): IntArray {
        val points = knots?.filterNotNull()?.sortedBy { it.x }
        if (points.isNullOrEmpty()) return IntArray(256) { it }
        return IntArray(256) { x ->
            val after = points.indexOfFirst { it.x >= x }
            when {
                after == -1 -> Filter.clamp(points.last().y)
                after == 0 -> Filter.clamp(points[0].y)
                else -> {
                    val a = points[after - 1]
                    val b = points[after]
                    // Points are joined by straight segments here, while the library fits a Bezier
                    // spline through them, so values between points differ.
                    Filter.clamp(a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x) + 0.5f)
                }
            }
        }
    }
}
