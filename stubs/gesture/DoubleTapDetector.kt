// Stand-in for Material's dropdown menu end icon delegate touch state (renamed package).
package gesture

class DoubleTapDetector {
    @JvmField
    var lastUpTime: Long = 0L

    @JvmField
    var primed: Boolean = false

    fun triggerTap() {}
}
