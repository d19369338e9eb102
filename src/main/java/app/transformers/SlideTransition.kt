/*
 * Each subclass animates one ViewPager transition. transformPage first resets every property a
 * transition may touch, so values left by another transition or an earlier frame never linger on a
 * recycled page. Only then does it let the subclass place a page lying strictly between -1 and 1;
 * pages at or beyond ±1 keep the reset values. The helpers stay and scale let subclasses cancel
 * the slide or scale evenly.
 */
package app.transformers

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * The slideshow's page animations, one per entry of the animation list (TimeUtils.getSortOptions,
 * by value). position is the page's place: 0 shown, -1 one page to the left (the page leaving
 * when the show moves on), 1 one page to the right (the page coming in). ViewPager slides the
 * pages by a page width per position unit; a transition that wants a page to stay in place moves
 * it back by -position * width. The slideshow draws the left page above the right one.
 */
abstract class SlideTransition : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = 1f
        page.translationX = 0f
        page.translationY = 0f
        page.translationZ = 0f
        page.scaleX = 1f
        page.scaleY = 1f
        page.rotation = 0f
        page.rotationX = 0f
        page.rotationY = 0f
        // Pivots return to the centre because several transitions move them to an edge.
        page.pivotX = page.width / 2f
        page.pivotY = page.height / 2f
        // Exactly ±1 is excluded, so a page fully off screen is drawn plain.
        if (position > -1f && position < 1f) move(page, position, page.width.toFloat(), page.height.toFloat())
    }

    /** Places the page for a position between -1 and 1; w and h are its size. */
    abstract fun move(page: View, p: Float, w: Float, h: Float)

    fun View.stay(p: Float, w: Float) {
        // Cancels the pager's slide: at p = -0.5 on a 1000 px page, the page is moved back 500 px.
        translationX = -p * w
    }

    fun View.scale(s: Float) {
        // Equal on both axes, so the aspect ratio is kept.
        scaleX = s
        scaleY = s
    }
}

/** Slide: the pages slide side by side. */
class SlideTransition0 : SlideTransition() {
    /**
     * Nothing to change: the reset plus the pager's own slide is the whole animation.
     */
    override fun move(page: View, p: Float, w: Float, h: Float) {}
}

/** Fade: the pages stay in place, one fading out as the other fades in. */
class SlideTransition1 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        // Opacity falls linearly: p = 0.3 gives 0.7.
        page.alpha = 1f - abs(p)
    }
}

/** Zoom out: both pages shrink to 85% and dim while they slide. */
class SlideTransition2 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // At |p| = 1 the scale is 0.85 and the alpha 0.5; halfway they are 0.925 and 0.75.
        page.scale(1f - 0.15f * abs(p))
        page.alpha = 1f - 0.5f * abs(p)
    }
}

/** Depth: the page leaves sliding; the next one rises from behind, growing from 75%. */
class SlideTransition3 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // Only the incoming page is changed; the leaving one slides normally.
        if (p > 0) {
            page.stay(p, w)
            page.alpha = 1f - p
            // p = 1 gives 0.75, p = 0.5 gives 0.875 and p = 0 gives full size.
            page.scale(0.75f + 0.25f * (1f - p))
        }
    }
}

/** Cube out: the pages are the outer faces of a turning cube. */
class SlideTransition4 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // The pivot is the edge the two pages share: the right edge of the left page and the left
        // edge of the right one.
        page.pivotX = if (p < 0) w else 0f
        // At p = -0.5 the page is turned -45 degrees.
        page.rotationY = 90f * p
    }
}

/** Cube in: the pages are the inner faces of a turning cube. */
class SlideTransition5 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.pivotX = if (p < 0) w else 0f
        // The sign is opposite to cube out, so the faces turn inward.
        page.rotationY = -90f * p
    }
}

/** Flip horizontal: the page turns over around its vertical axis, showing the next. */
class SlideTransition6 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        page.rotationY = 180f * p
        // Each page shows only while it is turned less than 90 degrees, which hides its back: the
        // leaving page up to |p| 0.5, the incoming one after that.
        page.alpha = if (abs(p) < 0.5f) 1f else 0f
    }
}

/** Flip vertical: the page turns over around its horizontal axis, showing the next. */
class SlideTransition7 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        page.rotationX = 180f * p
        // Same halfway switch as the horizontal flip.
        page.alpha = if (abs(p) < 0.5f) 1f else 0f
    }
}

/** Rotate down: the pages swing by 15 degrees around their bottom edge. */
class SlideTransition8 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // The bottom edge is the pivot, so the top swings: p = 1 gives 15 degrees.
        page.pivotY = h
        page.rotation = 15f * p
    }
}

/** Rotate up: the pages swing by 15 degrees around their top edge. */
class SlideTransition9 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // Top-edge pivot and the opposite sign, so the bottom swings.
        page.pivotY = 0f
        page.rotation = -15f * p
    }
}

/** Accordion: the leaving page folds to its left edge, the next unfolds from its right edge. */
class SlideTransition10 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // The leaving page (p < 0) shrinks toward its left edge and the incoming one toward its
        // right; the width factor is 1 - |p|, e.g. 0.25 at |p| = 0.75.
        page.pivotX = if (p < 0) 0f else w
        page.scaleX = 1f - abs(p)
    }
}

/** Reveal: the page slides away and uncovers the next one lying still beneath it. */
class SlideTransition11 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // Only the incoming page is held still; the leaving one slides off as usual.
        if (p > 0) page.stay(p, w)
    }
}

/** Slide up: the pages move upwards, the next one coming from below. */
class SlideTransition12 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        // After the slide is cancelled, the page moves down by p heights: the incoming page at p =
        // 1 starts a full height below, and the leaving one at p = -1 ends a height above.
        page.translationY = p * h
    }
}

/** Zoom in: the leaving page grows and fades; the next grows from a point in the middle. */
class SlideTransition13 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        // The scale 1 - p makes the leaving page grow (p = -0.5 gives 1.5) while the incoming one
        // grows from 0 to full size.
        page.scale(1f - p)
        page.alpha = 1f - abs(p)
    }
}

/** Background to foreground: the next page comes forward, growing from half size as it slides in. */
class SlideTransition14 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // p = 1 gives half size and p = 0 full size; the leaving page is untouched.
        if (p > 0) page.scale(1f - 0.5f * p)
    }
}

/** Foreground to background: the leaving page recedes to half size as it slides out. */
class SlideTransition15 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // p is negative here, so p = -1 gives half size.
        if (p < 0) page.scale(1f + 0.5f * p)
    }
}

/** Tablet: the pages tilt by 30 degrees around their middle, like a turned screen. */
class SlideTransition16 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // Turns about the vertical centre line; p = 1 gives -30 degrees.
        page.rotationY = -30f * p
    }
}

/** Toss: the pages rise in an arc and tilt as they pass. */
class SlideTransition17 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // Lifts by up to 30% of the height, e.g. 150 px of a 500 px page at p = -1.
        page.translationY = -0.3f * h * abs(p)
        // The tilt follows the side: 20 degrees at p = 1 and -20 at p = -1.
        page.rotation = 20f * p
    }
}

/** Spin: in place, the page turns a full circle while shrinking away; the next spins in. */
class SlideTransition18 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        // A full turn across the span: p = -0.25 gives -90 degrees.
        page.rotation = 360f * p
        page.scale(1f - abs(p))
        page.alpha = 1f - abs(p)
    }
}

/** Pop: in place, the page vanishes halfway and the next pops up from half size. */
class SlideTransition19 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        // The leaving page stays whole until p = -0.5 and then vanishes. The incoming page is
        // hidden (scale 0) while p ≥ 0.5, then grows from half size to full.
        if (p < 0) page.alpha = if (p > -0.5f) 1f else 0f
        else page.scale(if (p < 0.5f) 1f - p else 0f)
    }
}

/** Fan: the pages turn around their bottom left corner like cards of a fan. */
class SlideTransition20 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        // The bottom left corner is the pivot; p = 1 lays the page over at 90 degrees.
        page.pivotX = 0f
        page.pivotY = h
        page.rotation = 90f * p
    }
}

/** Clock: in place, the pages turn half a circle like a clock hand while fading. */
class SlideTransition21 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        // Half a turn over the span: p = 0.5 gives 90 degrees.
        page.rotation = 180f * p
        page.alpha = 1f - abs(p)
    }
}

/** Door: the page swings open on its left edge like a door, uncovering the next. */
class SlideTransition22 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        // Only the leaving page swings, up to -90 degrees at p = -1, while the incoming one stays
        // still behind it.
        if (p < 0) {
            page.pivotX = 0f
            page.rotationY = 90f * p
        }
    }
}

/** Cover: the next page slides in over the page shown, which stays still. */
class SlideTransition23 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // The incoming page is raised above the still page and slides over it, overriding the
        // usual drawing order.
        if (p > 0) page.translationZ = 1f else page.stay(p, w)
    }
}

/** Parallax: the next page follows at half speed from beneath the leaving one. */
class SlideTransition24 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // Cancels half of the slide, so the incoming page moves at half speed: 250 px back on a
        // 1000 px page at p = 0.5.
        if (p > 0) page.translationX = -0.5f * p * w
    }
}

/** Diagonal: the pages slide along a diagonal, up (mode 0) or down (mode 1). */
class SlideTransition25(val mode: Int) : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // Mode 0 brings the incoming page up from below and lifts the leaving one; any other mode
        // reverses both.
        page.translationY = if (mode == 0) p * h else -p * h
    }
}

/** Squeeze: the pages flatten to 40% of their height while they slide. */
class SlideTransition27 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        // Only the height changes: |p| = 1 gives 0.4, and halfway gives 0.7.
        page.scaleY = 1f - 0.6f * abs(p)
    }
}

/** Swing: in place, the pages swing 60 degrees from their top like a pendulum, fading. */
class SlideTransition28 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        page.pivotY = 0f
        // The pivot is the top centre; p = 0.5 gives 30 degrees.
        page.rotation = 60f * p
        page.alpha = 1f - abs(p)
    }
}

/** Drop: the page fades in place while the next one drops in from above. */
class SlideTransition29 : SlideTransition() {
    override fun move(page: View, p: Float, w: Float, h: Float) {
        page.stay(p, w)
        // The leaving page's alpha is 1 + p, e.g. 0.6 at p = -0.4. The incoming page starts a full
        // height above and drops into place as p falls to 0.
        if (p < 0) page.alpha = 1f + p else page.translationY = -p * h
    }
}
