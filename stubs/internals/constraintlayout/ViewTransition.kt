// Stand-in for constraintlayout's ViewTransition with the R8 synthetic forward a that
// DispatchRunnable calls (the class is not in the constraintlayout served here, and the member is
// in none); it does nothing.
package internals.constraintlayout

class ViewTransition {
    companion object {
        @JvmStatic
        fun a(transition: ViewTransition, views: Array<android.view.View>) {}
    }
}
