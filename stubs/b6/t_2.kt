// Stand-in for an R8-renamed Guava ListenableFuture as media3 and WorkManager pass it (b6.t_2).
package b6

class t_2
