// Stand-in for kotlin-reflect's DeclarationDescriptor (R8-renamed df.j_2).
package df

interface j_2 {
    val name: Any?
}
