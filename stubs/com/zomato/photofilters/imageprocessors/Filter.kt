// Stand-in for the photofilters library (com.zomato.photofilters): a chain of sub-filters applied
// in the order they were added, to the bitmap's own pixels (callers pass mutable copies and read
// the same bitmap back).
package com.zomato.photofilters.imageprocessors

import android.graphics.Bitmap

class Filter {
    private val subFilters = ArrayList<SubFilter>()

    fun addSubFilter(subFilter: SubFilter) {
        subFilters.add(subFilter)
    }

    /** Applies every sub-filter to inputImage in place and returns it. */
    fun processFilter(inputImage: Bitmap): Bitmap {
        if (subFilters.isEmpty()) return inputImage
        val width = inputImage.width
        val height = inputImage.height
        val pixels = IntArray(width * height)
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height)
        for (subFilter in subFilters) subFilter.process(pixels)
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height)
        return inputImage
    }

    companion object {
        /** Applies table to the red, green and blue channels of each pixel, alpha kept. */
        internal fun mapChannels(pixels: IntArray, red: IntArray, green: IntArray, blue: IntArray) {
            for (i in pixels.indices) {
                val p = pixels[i]
                pixels[i] = (p and -0x1000000) or
                    (red[(p shr 16) and 0xff] shl 16) or
                    (green[(p shr 8) and 0xff] shl 8) or
                    blue[p and 0xff]
            }
        }

        internal fun clamp(v: Float): Int = v.toInt().coerceIn(0, 255)
    }
}
