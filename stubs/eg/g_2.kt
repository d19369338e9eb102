// Stand-in for kotlin-reflect's DescriptorRendererImpl (R8-renamed eg.g_2), built from its options.
package eg

class g_2(@JvmField val a_5: k_2)
