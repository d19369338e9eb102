// Stand-in for the Facebook SDK's GraphResponse (R8-renamed com.facebook.i0_2).
package com.facebook

class i0_2
