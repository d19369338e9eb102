// Stand-in for kotlinx.coroutines' CancellableContinuationWithOwner as R8 renamed it (oh.c).
package oh

class c(@JvmField val b: Any?)
