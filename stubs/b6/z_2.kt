// Stand-in for an R8-renamed Guava SettableFuture as media3 passes it (b6.z_2).
package b6

class z_2
