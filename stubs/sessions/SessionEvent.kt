// Stand-in for Firebase Sessions' SessionEvent (renamed package).
package sessions

class SessionEvent
