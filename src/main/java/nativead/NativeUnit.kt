/*
 * Plain data for one native unit, like InterstitialUnit plus five optional color strings.
 */
package nativead

/** One native ad unit of the ad JSON; the colors, when given, replace NativeAdItem's defaults. */
class NativeUnit {
    @JvmField var id: String = ""
    @JvmField var provider = 0
    @JvmField var slab = 0
    @JvmField var sessionThreshold = 0
    /**
     * -1, the default, sets no cap.
     */
    @JvmField var placementCap = -1
    @JvmField var bgColor: String? = null
    @JvmField var txtColor: String? = null
    @JvmField var txt2Color: String? = null
    @JvmField var btnColor: String? = null
    @JvmField var btnTxtColor: String? = null
}
