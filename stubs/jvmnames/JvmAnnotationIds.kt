// Stand-in for kotlin-reflect's JvmAnnotationNames (renamed package): the marker class id.
package jvmnames

object JvmAnnotationIds {
    @JvmField
    val MARKER_CLASS_ID: names.ClassId = names.ClassId()
}
