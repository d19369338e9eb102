package bitmaps

import android.graphics.Bitmap
import android.graphics.Matrix

object BitmapUtils {
    /** The bitmap turned clockwise by degrees (a new bitmap). */
    fun rotateBitmap(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
