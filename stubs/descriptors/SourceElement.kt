// Stand-in for kotlin-reflect's SourceElement (renamed package).
package descriptors

interface SourceElement
