// Stand-in for kotlin-reflect's CloneableClassScope (R8-renamed cf.a_2); holds nothing.
package cf

class a_2(storageManager: sg.o_2, containingClass: gf.m_2)
