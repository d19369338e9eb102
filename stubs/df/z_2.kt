// Stand-in for an R8-renamed kotlin-reflect descriptor (df.z_2) with the call LambdaDispatch makes.
package df

class z_2 {
    fun i0(key: Any?): Any? = null
}
