// Stand-in for the type qualifier resolver pf.a_2.q in kotlin-reflect (the code never names the
// type).
package pf

class AnnotationTypeQualifier {
    fun b(defaultQualifiers: mf.u_2, annotations: Any?): Any? = null
}
