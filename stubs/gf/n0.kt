// Stand-in for an R8-renamed kotlin-reflect descriptor class (gf.n0), only type-tested.
package gf

class n0
