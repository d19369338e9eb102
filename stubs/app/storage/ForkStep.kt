// Stand-in for a kotlin-reflect type-checker fork step (an R8-merged lambda under an app-like
// name); FileOperationLambda kind 2 only. Never succeeds.
package app.storage

class ForkStep(
    state: tg.j0_2,
    context: ug.b,
    type: wg.d,
    superType: wg.d,
    kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = false
}
