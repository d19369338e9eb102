// Stand-in for kotlin-reflect's Annotated (R8-renamed a1.h_2).
package a1

interface h_2 {
    val annotations: Any?
}
