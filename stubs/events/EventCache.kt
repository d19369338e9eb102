// Stand-in for the Facebook SDK's Conversions API event queue (renamed package). Empty.
package events

object EventCache {
    @JvmField
    val sentIds: Array<Int?> = arrayOf()

    @JvmField
    val eventIds: Array<Int?> = arrayOf()

    @JvmField
    var dropCount: Int = 0

    private val events = ArrayList<Any?>()

    @JvmStatic
    fun events(): MutableList<Any?> = events
}
