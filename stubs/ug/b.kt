// Stand-in for kotlin-reflect's type system context (R8-renamed ug.b).
package ug

class b
