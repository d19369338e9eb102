// Stand-in for kotlin-reflect's CompositePackageFragmentProvider (R8-renamed gf.n_2).
package gf

class n_2(providers: List<*>, debugName: String)
