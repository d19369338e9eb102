// Stand-in for kotlin-reflect's KotlinReflectionInternalError (renamed package).
package errors

class ReflectionInternalError(message: String) : Error(message)
