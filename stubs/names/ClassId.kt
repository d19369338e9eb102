// Stand-in for kotlin-reflect's ClassId (renamed package), for app/crashlytics.
package names

class ClassId
