// Stand-in for kotlin-reflect's CallableMemberDescriptor (R8-renamed df.c).
package df

interface c {
    val name: cg.f
}
