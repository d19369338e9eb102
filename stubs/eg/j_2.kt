// Stand-in for kotlin-reflect's renderer option property (R8-renamed eg.j_2).
package eg

class j_2(initialValue: Any?, owner: k_2)
