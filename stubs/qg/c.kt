// Stand-in for an R8-renamed kotlin-reflect deserialized class (qg.c) with its class data holder.
package qg

class c(@JvmField val j: ClassDataHolder)
