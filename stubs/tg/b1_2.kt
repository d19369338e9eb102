// Stand-in for kotlin-reflect's UnwrappedType (R8-renamed tg.b1_2).
package tg

class b1_2 {
    fun z0(refiner: ug.f): Any? = null
}
