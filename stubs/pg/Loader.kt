// Stand-in for the loader pg.i_2.e in kotlin-reflect (the code never names the type).
package pg

class Loader {
    fun m(proto: Any?, nameResolver: zf.f): Iterable<Any?> = emptyList()

    fun c(proto: xf.p0, nameResolver: zf.f): Any? = null

    fun i(container: Any?, proto: xf.s_2): Iterable<Any?> = emptyList()
}
