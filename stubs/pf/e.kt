// Stand-in for kotlin-reflect's TypeParameterResolver (R8-renamed pf.e).
package pf

class e
