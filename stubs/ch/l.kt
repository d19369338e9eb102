// Stand-in for kotlin-reflect's compact() list helper (R8-renamed ch.l.e).
package ch

object l {
    @JvmStatic
    fun e(list: ArrayList<Any?>): List<Any?> = list
}
