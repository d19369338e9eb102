// Stand-in for kotlin-reflect's TypeCheckerState (R8-renamed tg.j0_2).
package tg

class j0_2
