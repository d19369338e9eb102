// Stand-in for kotlin-reflect's CallableDescriptor.UserDataKey (renamed package).
package descriptors

interface UserDataKey
