// Stand-in for kotlin-reflect's FqName (the code never names the type, only its calls e() and
// d()).
package cg

class FqName {
    fun e(): FqName = this

    fun d(): Boolean = false
}
