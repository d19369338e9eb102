/*
 * A no-op () -> Unit; both companion instances, kinds 0 and 1, run an empty body.
 */
package actions

class UnitLambda(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        val unitInstance = UnitLambda(0)
        val unitInstanceAlt = UnitLambda(1)
    }
}
