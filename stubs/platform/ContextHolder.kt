// Stand-in for an SDK holder of the application context (renamed package), for SettingsTask.
package platform

class ContextHolder(context: android.content.Context)
