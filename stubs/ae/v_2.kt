// Stand-in for an R8-renamed kotlin-reflect lambda (ae.v_2).
package ae

class v_2(target: Any?, kind: Int)
