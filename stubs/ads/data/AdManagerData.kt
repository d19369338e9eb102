// Stand-in for IronSource's AdManagerData (renamed package), the base of the ad-unit data classes
// in ads/data.
package ads.data

abstract class AdManagerData(
    adUnit: Any?,
    providers: List<*>?,
    auctionSettings: Any?,
    a4: Any?,
    a5: Int,
    a6: Any?,
    a7: Any?,
    a8: Int,
    auctionConfig: loading.AuctionConfig,
    a10: Any?,
    a11: Any?,
    a12: Any?,
    a13: Any?,
    a14: Any?,
    a15: Any?,
) {
    open val userId: String? = null
    open val providerList: List<*>? = null
}
