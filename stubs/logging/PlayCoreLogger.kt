// Stand-in for Play Core's logger (renamed package): tag prefix, info (logs nothing) and the
// static formatter.
package logging

class PlayCoreLogger(tag: String, unused: Int, unusedFlag: Boolean) {
    @JvmField
    val prefix: String = "[$tag] "

    fun info(message: String, vararg args: Any?) {}

    companion object {
        @JvmStatic
        fun format(prefix: String?, message: String, vararg args: Any?): String =
            (prefix ?: "") + if (args.isEmpty()) message else String.format(java.util.Locale.US, message, *args)
    }
}
