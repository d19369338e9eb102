// Stand-in for the protobuf Parser inside kotlin-reflect (renamed package).
package reflection.proto

interface MessageParser
