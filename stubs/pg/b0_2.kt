// Stand-in for kotlin-reflect's MemberDeserializer (R8-renamed pg.b0_2): its context.
package pg

class b0_2(@JvmField val a: DeserializationContext)
