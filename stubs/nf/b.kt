// Stand-in for an R8-renamed kotlin-reflect Java annotation (nf.b): its class name.
package nf

class b(@JvmField val a: Any?)
