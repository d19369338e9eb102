// Stand-in for kotlin-reflect's ClassDescriptor as DeferredMediaTask names it (renamed package).
package reflection.symbols

interface ClassSymbol
