package text

object StringUtils {
    /** The part before the last '.', or [missing] when there is no dot ("IMG.jpg" gives "IMG"). */
    fun beforeLastDot(s: String, missing: String): String = s.substringBeforeLast('.', missing)

    /** The part after the last [ch], or [missing] when [ch] does not occur ("IMG.jpg", '.' gives "jpg"). */
    fun afterLast(s: String, ch: Char, missing: String): String = s.substringAfterLast(ch, missing)
}
