// Stand-in for kotlinx.coroutines' Mutex as R8 renamed it (coroutines.sync.a_2).
package coroutines.sync

interface a_2
