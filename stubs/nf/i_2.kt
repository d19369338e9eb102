// Stand-in for an R8-renamed kotlin-reflect annotation descriptor (nf.i_2): its argument.
package nf

class i_2(@JvmField val d: Any?)
