// Stand-in for kotlin-compiler's ProtoBuf (not a dependency of the app), for
// metadata/LoadFunctionReference.
package org.jetbrains.kotlin.metadata

class ProtoBuf {
    class Function
}
