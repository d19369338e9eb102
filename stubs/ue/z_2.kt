// Stand-in for kotlin.reflect's KVariance enum under its R8 name (ue.z_2).
package ue

enum class z_2 { INVARIANT, IN, OUT }
