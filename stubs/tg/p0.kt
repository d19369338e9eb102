// Stand-in for an R8-renamed kotlin-reflect type parameter (tg.p0); only printed.
package tg

class p0
