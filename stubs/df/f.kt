// Stand-in for kotlin-reflect's Annotated (R8-renamed df.f).
package df

interface f {
    val annotations: Any?
}
