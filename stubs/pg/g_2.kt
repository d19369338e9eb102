// Stand-in for kotlin-reflect's ClassDeserializer (R8-renamed pg.g_2): its blacklist.
package pg

class g_2 {
    companion object {
        @JvmField
        val c_3: Set<Any?> = emptySet()
    }
}
