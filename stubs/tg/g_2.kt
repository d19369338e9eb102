// Stand-in for an R8-renamed kotlin-reflect type internal (tg.g_2).
package tg

class g_2 {
    fun f(): Any? = null
}
