// Stand-in for Kotlin's Charsets as R8 renamed it (renamed package).
package text

object CharsetUtils {
    @JvmField
    val UTF_8: java.nio.charset.Charset = Charsets.UTF_8
}
