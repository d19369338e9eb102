// Stand-in for datatransport's Encoding (renamed package).
package transport

class Encoding(name: String)
