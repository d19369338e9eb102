/*
 * Binds the pin and pick buttons from its layout to WidgetClickListener with 0 and 1. It stores
 * the media list that comes back in a result carrying PICK_REQUEST_CODE.
 */
package com.RensaZo.Activities

import com.RensaZo.R
import actions.WidgetClickListener
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import bindings.WidgetBinding

class widget_activity : AppCompatActivity(){

    lateinit var binding: WidgetBinding

    var pickedMedia = ArrayList<Any>()
    val PICK_REQUEST_CODE = 101

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // pickedMedia is replaced only for code 101 with RESULT_OK. If the "picked_media_list"
        // extra is absent or is not an ArrayList, the !! throws NullPointerException.
        if (requestCode == PICK_REQUEST_CODE && resultCode == RESULT_OK) {
            pickedMedia = (data?.getSerializableExtra("picked_media_list") as? ArrayList<Any>)!!
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_widget, null, false)
        // missingId follows the lookups, so the throw below names whichever button was not found.
        var missingId = R.id.widget_pin_button
        run bind@{
            val button = ViewBindings.findChildViewById<Button>(view, R.id.widget_pin_button) ?: return@bind
            missingId = R.id.widget_pick_button
            val button1 = ViewBindings.findChildViewById<Button>(view, R.id.widget_pick_button) ?: return@bind
            val root = view as RelativeLayout
            binding = WidgetBinding(root, button, button1, 27)
            setContentView(root)
            intent.getIntExtra("type", 0)
            // button is widget_pin_button with 0, and button1 is widget_pick_button with 1.
            binding.button.setOnClickListener(WidgetClickListener(this, 0))
            binding.button1.setOnClickListener(WidgetClickListener(this, 1))
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        val DEFAULT_TYPE = 0
    }
}
