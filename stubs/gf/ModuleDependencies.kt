// Stand-in for kotlin-reflect's ModuleDependencies (the type of ModuleDescriptorImpl's
// dependencies, which the code never names); holds the module list LambdaDispatch reads.
package gf

class ModuleDependencies(@JvmField val b: List<*>)
