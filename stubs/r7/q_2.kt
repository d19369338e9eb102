// Stand-in for an R8-renamed kotlin-reflect class (r7.q_2): built from a storage manager and a
// module, read for its owner e_3.
package r7

class q_2(storageManager: sg.o_2?, module: gf.c0_2?) {
    @JvmField
    val e_3: Any? = null
}
