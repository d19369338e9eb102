// Stand-in for kotlin-reflect's DeclarationDescriptorNonRoot (R8-renamed gf.p_2).
package gf

interface p_2 {
    val source: Any?
}
