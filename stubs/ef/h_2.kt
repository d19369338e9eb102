// Stand-in for an R8-renamed kotlin-reflect annotation owner (ef.h_2).
package ef

class h_2
