// Stand-in for kotlin-reflect's KotlinReflectionInternalError (renamed package).
package reflection.errors

class ReflectionError(message: String) : Error(message)
