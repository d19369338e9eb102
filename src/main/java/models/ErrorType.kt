/*
 * Holds a single value, so a when over it has one branch.
 */
package models

/** Why a rename or file job failed; the code reports only NONE. */
enum class ErrorType {
    NONE,
}
