// Stand-in for the Facebook SDK's view tree request builder (renamed package). Builds nothing.
package indexing

object TreeEventBuilder {
    @JvmStatic
    fun build(tree: String, token: com.facebook.b, appId: String?): Any? = null
}
