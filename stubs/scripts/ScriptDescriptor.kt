// Stand-in for kotlin-reflect's ScriptDescriptor (renamed package), for app/crashlytics.
package scripts

interface ScriptDescriptor : descriptors.DeclarationDescriptor
