// Stand-in for kotlin's NoWhenBranchMatchedException under its R8 name (dg.g0_2).
package dg

class g0_2(unused: Int) : RuntimeException()
