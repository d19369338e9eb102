package r7

import android.widget.LinearLayout
import android.widget.SeekBar

/** Binding of layout fragment_adjust (the brightness, contrast and third slider). */
class AdjustBinding(val root: LinearLayout, val seekBar1: SeekBar, val seekBar2: SeekBar, val seekBar3: SeekBar, kind: Int)
