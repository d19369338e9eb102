/*
 * Shows each LabeledItem's label in a spinner, using a TextView built in code and themed dark or
 * light by the dark flag. getView draws the closed spinner as a single centred line, and
 * getDropDownView draws each list row larger with no line limit. A new TextView is built on every
 * call.
 */
package app.slideshow

import android.view.Gravity
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.RensaZo.R
import model.LabeledItem

internal class SpinnerTextAdapter(private val items: ArrayList<LabeledItem>?,
    private val activity: Activity?,
    private val dark: Boolean) : BaseAdapter(), SpinnerAdapter {

    /**
     * items and activity must be non-null before the spinner asks for counts or views; the !! here
     * and below throw otherwise.
     */
    override fun getCount(): Int = items!!.size

    override fun getItem(position: Int): Any = items!![position]

    /**
     * Ids are just positions, so they do not stay with an item when the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getDropDownView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        val ctx: Context = activity!!
        val label = items!![position].label

        val textView = TextView(ctx)
        textView.text = label
        textView.textSize = 14f
        textView.typeface = ResourcesCompat.getFont(ctx, R.font.quicksand_medium)

        val background = ResourcesCompat.getDrawable(ctx.resources, R.drawable.menu_spinner_dropdown, null)

        textView.background = background
        if (dark) {
            // A state list with one empty state array matches every view state, so this tint
            // applies in all states.
            textView.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(ContextCompat.getColor(ctx, R.color.dark_b4))
            )
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.dark_text))
        } else {
            textView.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(ContextCompat.getColor(ctx, R.color.light_light_gray))
            )
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.light_icon_dark))
        }
        textView.gravity = 14
        // Padding values are raw pixels, not dp, so their physical size changes with screen
        // density.
        textView.setPadding(60, 35, 160, 35)
        return textView
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        val ctx: Context = activity!!
        val label = items!![position].label

        val textView = TextView(ctx)
        textView.text = label
        textView.textSize = 12f
        // Unlike the drop-down rows, the closed view keeps to one line and ends long labels with
        // an ellipsis.
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        textView.typeface = ResourcesCompat.getFont(ctx, R.font.quicksand_medium)

        val background = ResourcesCompat.getDrawable(ctx.resources, R.drawable.spinner_bg, null)

        textView.background = background
        // Only the dark background tint differs from the drop-down, dark_b3 here against dark_b4
        // there; light mode uses the same colours in both.
        if (dark) {
            textView.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(ContextCompat.getColor(ctx, R.color.dark_b3))
            )
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.dark_text))
        } else {
            textView.backgroundTintList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(ContextCompat.getColor(ctx, R.color.light_light_gray))
            )
            textView.setTextColor(ContextCompat.getColor(ctx, R.color.light_icon_dark))
        }
        textView.gravity = Gravity.CENTER
        textView.setPadding(43, 25, 43, 25)

        return textView
    }
}
