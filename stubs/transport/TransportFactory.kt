// Stand-in for datatransport's TransportFactory (renamed package).
package transport

interface TransportFactory
