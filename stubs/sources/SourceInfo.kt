// Stand-in for kotlin-reflect's SourceElement of a binary class (renamed package), for
// app/crashlytics.
package sources

interface SourceInfo
