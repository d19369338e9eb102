// Stand-in for kotlin-reflect's deserialization owner (renamed package): its components.
package reflection.loading

class DeserializationOwner(@JvmField val components: Components) {
    class Components(@JvmField val config: Any?)
}
