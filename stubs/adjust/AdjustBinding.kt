// Stand-in for kotlin-reflect's LazyJavaResolverContext holder of the type resolver (renamed to
// adjust.AdjustBinding), for FileOpLambda mode 2.
package adjust

class AdjustBinding(@JvmField val resolver: Any?)
