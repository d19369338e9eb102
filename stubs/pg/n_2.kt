// Stand-in for kotlin-reflect's KTypeImpl argument-type computation (R8-renamed pg.n_2).
package pg

class n_2(type: Any?, index: Int, parameterizedTypeArguments: Lazy<Any?>) : () -> Any? {
    override fun invoke(): Any? = null
}
