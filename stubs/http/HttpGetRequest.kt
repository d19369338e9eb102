// Stand-in for Firebase Crashlytics' HttpGetRequest (renamed package). Never connects and has no
// response.
package http

class HttpGetRequest(queryParams: Map<*, *>, url: String) {
    @JvmField
    val headers: Any? = HashMap<String, String>()

    /**
     * Always null without connecting, whereas Crashlytics sends the GET and returns its response.
     */
    fun execute(): Any? = null
}
