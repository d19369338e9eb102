// Stand-in for kotlin-reflect's KClassImpl (renamed package): its Java class.
package reflection

class ReflectedClass(@JvmField val jClass: Class<*>)
