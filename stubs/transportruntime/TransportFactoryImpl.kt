// Stand-in for datatransport's TransportFactoryImpl (renamed package).
package transportruntime

class TransportFactoryImpl : transport.TransportFactory {
    /**
     * Ignores the name, the encoding and the transformer, whereas datatransport's
     * TransportFactoryImpl throws IllegalArgumentException for an encoding it does not support.
     */
    fun getTransport(name: String, encoding: transport.Encoding, transformer: Any?): transport.TransportImpl =
        transport.TransportImpl(transport.TransportImpl.Backend())
}
