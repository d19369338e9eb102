// Stand-in for kotlin-reflect's TypeProjectionImpl (R8-renamed tg.r0_2).
package tg

class r0_2(variance: Int, type: Any?)
