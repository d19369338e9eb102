// Stand-in for the protobuf UninitializedMessageException inside kotlin-reflect (renamed package).
package protoruntime

class UninitializedMessageException : RuntimeException()
