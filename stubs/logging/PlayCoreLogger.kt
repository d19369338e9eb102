// Stand-in for Play Core's logger (renamed package), as app/resolution/ResolutionAnchorHolder
// creates it. Logs nothing.
package logging

class PlayCoreLogger(tag: String, unused: Int, unusedFlag: Boolean)
