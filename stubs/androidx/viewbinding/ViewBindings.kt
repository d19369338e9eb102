// Stands in for androidx.viewbinding.ViewBindings (the viewbinding library, not on the registries
// reached here): the generated bindings' look-up of a child view by id.
package androidx.viewbinding

import android.view.View

object ViewBindings {
    /** The view with [id] under [rootView] (rootView itself excluded), or null. */
    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is android.view.ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val found = rootView.getChildAt(i).findViewById<T>(id)
            if (found != null) return found
        }
        return null
    }
}
