// Stand-in for kotlin-reflect's JavaAnnotation (R8-renamed package "if", written if_ in the code).
package if_

class b
