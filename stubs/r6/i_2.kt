// Stand-in for Firebase Sessions' SessionSubscriber (R8-renamed r6.i_2).
package r6

interface i_2
