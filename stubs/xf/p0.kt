// Stand-in for an R8-renamed kotlin-reflect proto message (xf.p0).
package xf

class p0
