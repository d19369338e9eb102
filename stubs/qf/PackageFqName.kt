// Stand-in for the package name holder qf.w_2.o in kotlin-reflect (the code never names the type).
package qf

class PackageFqName(@JvmField val e: Any?)
