// Stand-in for an R8-renamed kotlin-reflect proto message (xf.s_2).
package xf

class s_2
