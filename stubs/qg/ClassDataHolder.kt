// Stand-in for the holder qg.c.j in kotlin-reflect (the code never names the type): its map.
package qg

class ClassDataHolder(@JvmField val e_3: Any?)
