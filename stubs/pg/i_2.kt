// Stand-in for kotlin-reflect's DeserializationComponents (R8-renamed pg.i_2): its loader.
package pg

class i_2(@JvmField val e: Loader)
