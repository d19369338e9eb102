// Stand-in for kotlin-reflect's ConstantValue (R8-renamed hg.b).
package hg

class b
