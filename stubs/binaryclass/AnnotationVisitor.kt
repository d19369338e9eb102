// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationVisitor (renamed package).
package binaryclass

interface AnnotationVisitor {
    fun visitAnnotation(classId: names.ClassId, source: sources.SourceInfo): AnnotationArgumentVisitor?

    fun visitEnd()
}
