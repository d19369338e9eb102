// Stand-in for kotlin-reflect's StorageManager (R8-renamed sg.o_2).
package sg

class o_2
