// Stand-in for the member index rg.n_2.c_3 in kotlin-reflect (the code never names the type).
package rg

class Members(@JvmField val c_3: Map<Any?, Any?>)
