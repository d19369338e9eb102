// Stand-in for the photofilters library (com.zomato.photofilters): stretches each colour channel
// around mid-grey by the factor contrast (1.0 leaves the image as it is).
package com.zomato.photofilters.imageprocessors.subfilters

import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.SubFilter

class ContrastSubFilter(private val contrast: Float) : SubFilter {
    override fun process(pixels: IntArray) {
        val table = IntArray(256) { Filter.clamp((it - 128) * contrast + 128.5f) }
        Filter.mapChannels(pixels, table, table, table)
    }
}
