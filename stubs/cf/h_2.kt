// Stand-in for kotlin-reflect's JvmBuiltIns settings (R8-renamed cf.h_2); nothing to hold.
package cf

class h_2
