package callbacks

/** The end of a file job: (success: Boolean, models.ErrorType); the rename dialog waits on it. */
typealias ResultCallback = (Any?, Any?) -> Any?
