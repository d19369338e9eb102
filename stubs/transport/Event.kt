// Stand-in for datatransport's Event (renamed package).
package transport

class Event(payload: Any?, priority: Priority, productData: Any?)
