// Stand-in for Firebase Sessions' RemoteSettingsFetcher (renamed into app.settings). Fetches
// nothing.
package app.settings

class RemoteSettingsFetcher(appInfo: Any?, blockingDispatcher: kotlin.coroutines.CoroutineContext)
