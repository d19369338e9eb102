// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArgumentVisitor (renamed package).
package binaryclass

interface AnnotationArgumentVisitor
