// Stand-in for kotlin-reflect's supertype lambda owner (renamed package), only printed.
package reflection

class SupertypeHolder
