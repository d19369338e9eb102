// Stand-in for kotlin.reflect's KTypeProjection under its R8 name (ue.y_2).
package ue

class y_2(variance: z_2?, type: Any?) {
    companion object {
        @JvmField
        val c: y_2 = y_2(null, null)
    }
}
