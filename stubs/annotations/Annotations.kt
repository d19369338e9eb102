// Stand-in for kotlin-reflect's Annotations (renamed package), for app/crashlytics.
package annotations

interface Annotations
