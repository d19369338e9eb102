// Stand-in for kotlin-reflect's EnumValue constant (R8-renamed hg.i_2).
package hg

class i_2(classId: cg.b, name: cg.f)
