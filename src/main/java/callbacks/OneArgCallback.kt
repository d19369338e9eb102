package callbacks

/** A step that gets one result (a grant, a code, a conflict map) and goes on with it. */
typealias OneArgCallback = (Any?) -> Any?
