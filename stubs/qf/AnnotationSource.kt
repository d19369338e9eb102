// Stand-in for the annotation source qf.d.c_3 in kotlin-reflect (the code never names the type).
package qf

class AnnotationSource(@JvmField val i: Any?)
