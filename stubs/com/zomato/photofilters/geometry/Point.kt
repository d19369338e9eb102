// Stand-in for the photofilters library (com.zomato.photofilters, not served by Maven Central):
// a point of a tone curve, input x and output y on 0..255.
package com.zomato.photofilters.geometry

class Point(@JvmField val x: Float, @JvmField val y: Float)
