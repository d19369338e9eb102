// Stand-in for kotlin-reflect's NameResolver (R8-renamed zf.f).
package zf

class f
