// Stand-in for IronSource's auction settings (the code never names the type, only the calls
// j(), b() and e() on what the ad-unit configurations return).
package com.ironsource.mediationsdk.model

class AuctionSettings {
    fun j(): Any? = null

    fun b(): Any? = null

    fun e(): Boolean = false
}
