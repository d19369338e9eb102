// Stand-in for room's MultiInstanceInvalidationClient (internal to room), as DispatchRunnable casts
// to it.
package internals.room

class MultiInstanceInvalidationClient
