// Stand-in for datatransport's forced-send task (renamed package): its transport.
package sender

class FacebookRequestTask(@JvmField val transport: Any?)
