// Stand-in for kotlin-reflect's FunctionDescriptor (R8-renamed df.t_2).
package df

interface t_2 : c
