// Stand-in for an R8-renamed kotlin-reflect holder (pf.d).
package pf

class d(@JvmField val a: Any?)
