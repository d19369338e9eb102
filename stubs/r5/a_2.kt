// Stand-in for Play Core's InstallException (R8-renamed r5.a_2).
package r5

class a_2(errorCode: Int) : Exception()
