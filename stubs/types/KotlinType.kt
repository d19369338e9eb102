// Stand-in for kotlin-reflect's KotlinType (renamed package), for app/crashlytics.
package types

interface KotlinType
