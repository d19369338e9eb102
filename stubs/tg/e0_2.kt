// Stand-in for an R8-renamed kotlin-reflect type internal (tg.e0_2).
package tg

class e0_2 {
    @JvmField
    val a: Any? = null
}
