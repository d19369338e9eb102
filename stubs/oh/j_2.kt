// Stand-in for kotlinx.coroutines' SemaphoreSegment as R8 renamed it (oh.j_2).
package oh

class j_2(id: Long, prev: j_2?, pointers: Int)
