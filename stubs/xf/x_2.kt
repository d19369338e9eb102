// Stand-in for kotlin-reflect's ProtoBuf.Function (R8-renamed xf.x_2): its name index.
package xf

class x_2(@JvmField val f: Int)
