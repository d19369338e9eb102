// Stand-in for APNG4Android's animated PNG drawable (renamed package; the library is not among
// the build's packages). It decodes nothing: its intrinsic width is 0, which the pages read as
// "not an animation" and load the still image instead.
package animation

import drawable.DrawableWrapper
import source.MediaSource

class AnimatedDrawableLoader(source: MediaSource) : DrawableWrapper()
