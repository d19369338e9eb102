// Stand-in for datatransport's Priority as DispatchTask names it (renamed package).
package logging

enum class LoggingPriority { HIGHEST }
