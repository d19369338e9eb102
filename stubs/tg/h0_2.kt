// Stand-in for kotlin-reflect's type-checker fork point (R8-renamed tg.h0_2): the result flag.
package tg

class h0_2 {
    @JvmField
    var a: Boolean = false
}
