// Stand-in for IronSource's ad load strategy enum (renamed package).
package loading

enum class AdLoadMode { MANUAL, MANUAL_WITH_AUTOMATIC_RELOAD, AUTOMATIC_LOAD_WHILE_SHOW, AUTOMATIC_LOAD_AFTER_CLOSE }
