// Stand-in for kotlin-reflect's override strategy (R8-renamed mg.g_2).
package mg

class g_2(result: ArrayList<Any?>, scope: h_2)
