// Stand-in for constraintlayout's Carousel with the R8 synthetic forward a that TaskRunnable calls
// (the class is not in the constraintlayout served here, and the member is in none); it does
// nothing.
package internals.constraintlayout

class Carousel {
    companion object {
        @JvmStatic
        fun a(carousel: Carousel) {}
    }
}
