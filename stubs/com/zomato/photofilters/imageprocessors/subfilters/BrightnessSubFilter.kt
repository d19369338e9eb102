// Stand-in for the photofilters library (com.zomato.photofilters): adds brightness (-100..100 in
// the callers) to each colour channel.
package com.zomato.photofilters.imageprocessors.subfilters

import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.SubFilter

class BrightnessSubFilter(private val brightness: Int) : SubFilter {
    override fun process(pixels: IntArray) {
        val table = IntArray(256) { Filter.clamp((it + brightness).toFloat()) }
        Filter.mapChannels(pixels, table, table, table)
    }
}
