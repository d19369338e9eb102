// Stand-in for Play Core's log formatter (R8-renamed df.y_2.e).
package df

class y_2 {
    companion object {
        @JvmStatic
        fun e(prefix: String?, message: String, args: Array<Any>): String = (prefix ?: "") + message
    }
}
