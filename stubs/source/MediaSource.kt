// Stand-in for APNG4Android's file loader (renamed package): the path of the file to decode.
package source

class MediaSource(val path: String)
