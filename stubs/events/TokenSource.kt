// Stand-in for the Facebook SDK's current access token (renamed package): an empty token.
package events

object TokenSource {
    @JvmStatic
    fun current(): com.facebook.b = com.facebook.b()
}
