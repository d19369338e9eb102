// Stand-in for an R8-renamed kotlin-reflect lazy holder (df.n0): a function and its argument.
package df

class n0(
    @JvmField val b: (Any?) -> Any?,
    @JvmField val c: Any?,
)
