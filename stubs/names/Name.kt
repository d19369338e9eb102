// Stand-in for kotlin-reflect's Name (renamed package), for app/crashlytics.
package names

class Name
