// Stand-in for kotlin-reflect's ErrorTypeKind enum (R8-renamed vg.i_2), with the constant used.
package vg

enum class i_2 { CANNOT_COMPUTE_ERASED_BOUND }
