// Stand-in for androidx.work's SettableFuture (not a dependency).
package androidx.work.impl.utils.futures

class SettableFuture<V>
