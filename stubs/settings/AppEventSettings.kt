// Stand-in for the Facebook SDK's AppEventsLogger flush behaviour (renamed package): none set.
package settings

object AppEventSettings {
    /**
     * Always null here, whereas the Facebook SDK's getFlushBehavior gives the current behaviour,
     * AUTO by default.
     */
    @JvmStatic
    fun getFlushBehavior(): com.facebook.appevents.k_2? = null
}
