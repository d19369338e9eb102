// Stand-in for kotlin-reflect's DeserializationContext (the code never names the type, only its
// fields b_3 and c).
package pg

class DeserializationContext(
    @JvmField val b_3: Any?,
    @JvmField val c: Any?,
)
