// Stand-in for the protobuf AbstractParser inside kotlin-reflect (renamed package). Parses nothing.
package reflection.proto

open class BaseMessageParser : MessageParser {
    /**
     * Returns null without reading the stream, whereas protobuf's AbstractParser returns the
     * parsed message or throws InvalidProtocolBufferException.
     */
    fun parse(input: java.io.InputStream, extensionRegistry: Any?): Any? = null
}
