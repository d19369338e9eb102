// Stand-in for kotlin-reflect's MemberScope (R8-renamed mg.o_2).
package mg

class o_2
