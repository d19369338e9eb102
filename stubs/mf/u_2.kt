// Stand-in for kotlin-reflect's LazyJavaAnnotations owner (R8-renamed mf.u_2).
package mf

class u_2
