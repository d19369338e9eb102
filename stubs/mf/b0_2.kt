// Stand-in for an R8-renamed kotlin-reflect value holder (mf.b0_2).
package mf

class b0_2(@JvmField val a: Any?)
