// Stand-in for kotlin-reflect's KotlinTypeRefiner (R8-renamed ug.f).
package ug

class f {
    fun a(type: wg.c): Any? = null
}
