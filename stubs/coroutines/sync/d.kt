// Stand-in for kotlinx.coroutines' MutexImpl as R8 renamed it (coroutines.sync.d).
package coroutines.sync

class d : a_2
