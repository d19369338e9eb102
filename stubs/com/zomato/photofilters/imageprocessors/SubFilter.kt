// Stand-in for the photofilters library (com.zomato.photofilters): one step of a Filter, which
// changes the colour channels of every pixel.
package com.zomato.photofilters.imageprocessors

/**
 * The library's SubFilter takes and returns a Bitmap and carries a tag; this one edits an ARGB
 * array in place.
 */
interface SubFilter {
    /** Changes the ARGB pixels in place. */
    fun process(pixels: IntArray)
}
