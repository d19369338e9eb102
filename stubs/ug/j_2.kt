// Stand-in for kotlin-reflect's refined supertypes holder (R8-renamed ug.j_2).
package ug

class j_2(@JvmField val e_3: Lazy<Any?>)
