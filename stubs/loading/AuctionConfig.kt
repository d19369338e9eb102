// Stand-in for IronSource's ad loading configuration (renamed package).
package loading

class AuctionConfig(loadMode: AdLoadMode, a2: Any?, a3: Any?, delayMillis: Long)
