package callbacks

/** An action run later with no argument (a dialog button, a pending step). */
typealias NoArgCallback = () -> Unit
