// Stand-in for kotlin-reflect's ProtoBuf.Property (R8-renamed xf.f0_2): its name index.
package xf

class f0_2(@JvmField val f: Int)
