// Stand-in for kotlin-reflect's LazyJavaPackageFragment (R8-renamed qf.w_2).
package qf

class w_2(@JvmField val o: PackageFqName)
