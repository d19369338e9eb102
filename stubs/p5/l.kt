// Stand-in for Play Core's update service logger holder (R8-renamed p5.l): prefix and debug log.
package p5

class l(@JvmField val b: String?) {
    fun d(message: String, args: Array<Any>) {}

    companion object {
        @JvmField
        val e = l(null)
    }
}
