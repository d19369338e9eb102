// Stand-in for an R8-renamed kotlin-reflect annotation descriptor (nf.j_2): its argument.
package nf

class j_2(@JvmField val d: Any?)
