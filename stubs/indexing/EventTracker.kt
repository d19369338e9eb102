// Stand-in for the Facebook SDK's automatic event logger (renamed package); only its class is used.
package indexing

class EventTracker
