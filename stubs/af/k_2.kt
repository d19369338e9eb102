// Stand-in for kotlin-reflect's PrimitiveType enum (R8-renamed af.k_2), with the constants
// LambdaDispatch names.
package af

enum class k_2 { INT, LONG, BYTE, SHORT }
