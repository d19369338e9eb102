// Stand-in for an R8-renamed kotlin-reflect descriptor class (df.m0_2), only type-tested.
package df

class m0_2
