// Stand-in for the photofilters library (com.zomato.photofilters): tints the image, adding depth
// times each colour's share (0..1) to its channel.
package com.zomato.photofilters.imageprocessors.subfilters

import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.SubFilter

class ColorOverlaySubFilter(
    private val colorOverlayDepth: Int,
    private val colorOverlayRed: Float,
    private val colorOverlayGreen: Float,
    private val colorOverlayBlue: Float,
) : SubFilter {
    override fun process(pixels: IntArray) {
        fun table(share: Float) = IntArray(256) { Filter.clamp(it + colorOverlayDepth * share) }
        Filter.mapChannels(pixels, table(colorOverlayRed), table(colorOverlayGreen), table(colorOverlayBlue))
    }
}
