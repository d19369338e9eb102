// Stand-in for an R8-renamed kotlin-reflect type internal (tg.q0_2).
package tg

class q0_2 {
    fun b(): Any? = null
}
