// Stand-in for the annotation resolver pf.a_2.d in kotlin-reflect (the code never names the type).
package pf

class AnnotationResolver {
    fun a(annotations: Any?, annotation: if_.b): Any? = null
}
