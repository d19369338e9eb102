/*
 * Zero-argument function object whose mode picks one step of the preview load. Mode 0 reads the
 * EXIF orientation, stores it on the fragment and hands ImageLoadTask kind 1 to the UI thread.
 * Mode 1 measures the screen and schedules kind 2, and any other mode resets the tiled view.
 */
package app.preview

import android.net.Uri
import android.os.Handler

import androidx.exifinterface.media.ExifInterface

import kotlin.jvm.internal.Lambda

class ViewerTask(val mode: Int, val host: ImagePreviewFragment) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val path = host.getMedia().path
                // Stays -1 when the tag is missing or reading fails, since every Exception and
                // OutOfMemoryError is swallowed.
                var orient = -1
                try {
                    // content: URIs are read through a content resolver stream, and anything else
                    // is treated as a file path.
                    if (path.startsWith("content:/", false)) {
                        host.requireContext().contentResolver.openInputStream(Uri.parse(path))?.use {
                            orient = ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
                        }
                    } else {
                        orient = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
                    }
                } catch (_: Exception) {
                } catch (_: OutOfMemoryError) {}
                host.exifOrientation = orient
                host.activity?.runOnUiThread(ImageLoadTask(1, host))
                return Unit
            }
            1 -> {
                if (host.activity != null) {
                    host.measureScreen()
                    // Handler() binds to the calling thread's looper, so mode 1 must run on a
                    // thread that has one.
                    Handler().postDelayed(ImageLoadTask(2, host), 50L)
                }
                return Unit
            }
            else -> {
                host.binding.scaleView.resetView()
                return Unit
            }
        }
    }
}
