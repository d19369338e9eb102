// Stand-in for kotlin-reflect's OverridingUtil (R8-renamed fg.m_2).
package fg

class m_2 {
    fun h(name: Any?, members: Any?, current: Any?, owner: Any?, strategy: Any?) {}

    companion object {
        @JvmField
        val d_3: m_2 = m_2()
    }
}
