// Stand-in for androidx.databinding:viewbinding's ViewBindings (served only outside Maven Central):
// the lookup the hand-written bindings use to find a view by id under a layout's root.
package androidx.viewbinding

import android.view.View
import android.view.ViewGroup

object ViewBindings {
    /** The first view with this id among rootView's descendants (rootView itself excluded), or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<T>(id)
            if (found != null) return found
        }
        return null
    }
}
