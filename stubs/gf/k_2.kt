// Stand-in for kotlin-reflect's ClassConstructorDescriptor (R8-renamed gf.k_2).
package gf

interface k_2
