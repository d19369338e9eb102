// Stand-in for kotlin-reflect's lazy type (R8-renamed tg.x_2): its computation.
package tg

class x_2(@JvmField val c: () -> Any?)
