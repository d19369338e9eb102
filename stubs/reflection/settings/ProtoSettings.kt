// Stand-in for kotlin-reflect's deserialization configuration (renamed package): the protobuf
// extension registry.
package reflection.settings

class ProtoSettings(@JvmField val extensionRegistry: Any?)
