// Stand-in for kotlin-reflect's TypeSubstitutor (R8-renamed tg.x0_2).
package tg

class x0_2 {
    fun g(): Any? = null

    companion object {
        @JvmStatic
        fun e(substitution: Any?): Any? = null

        @JvmStatic
        fun d(substitution: Any?): Any? = null
    }
}
