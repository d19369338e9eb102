package banner

/**
 * One banner ad unit of the ad JSON. type picks the size (1 banner, 2 large banner, 3 medium
 * rectangle); the colors, when given, replace BannerConfig's defaults.
 */
class BannerUnit {
    @JvmField var id: String = ""
    @JvmField var provider = 0
    @JvmField var slab = 0
    @JvmField var type = 1
    @JvmField var sessionThreshold = 0
    @JvmField var placementCap = -1
    @JvmField var bgColor: String? = null
    @JvmField var txtColor: String? = null
    @JvmField var txt2Color: String? = null
    @JvmField var btnColor: String? = null
    @JvmField var btnTxtColor: String? = null
}
