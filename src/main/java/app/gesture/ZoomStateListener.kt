/*
 * Copies the gesture controller's current zoom into the fragment's minScale whenever the state
 * changes or is reset, so the fragment always holds the latest zoom.
 */
package app.gesture

import app.preview.ImagePreviewFragment
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.State

/**
 * Keeps the image page's zoom in minScale, so a swipe down closes the preview only while the
 * image is not zoomed (zoom 1). kind 3 is the preview image page, the only one.
 */
class ZoomStateListener(val fragment: ImagePreviewFragment, val kind: Int) : GestureController.OnStateChangeListener {
    override fun onStateChanged(state: State) {
        fragment.minScale = state.zoom
    }

    override fun onStateReset(oldState: State, newState: State) {
        // On a reset, the new state's zoom is taken, not the old one's.
        fragment.minScale = newState.zoom
    }
}
