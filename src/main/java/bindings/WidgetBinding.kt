package bindings

import android.widget.Button
import android.widget.RelativeLayout

/** Binding of the widget screen (layout 0x7f0d0027): button pins the widget, button1 picks its images. */
class WidgetBinding(val root: RelativeLayout, val button: Button, val button1: Button, kind: Int)
