// Stand-in for kotlin-reflect's KotlinReflectionInternalError (R8-renamed gh.z_2).
package gh

class z_2(message: String) : Error(message)
