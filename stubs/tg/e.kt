// Stand-in for an R8-renamed kotlin-reflect type wrapper (tg.e).
package tg

class e(type: Any?)
