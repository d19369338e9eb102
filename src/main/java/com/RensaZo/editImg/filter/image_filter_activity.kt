package com.RensaZo.editImg.filter

import android.graphics.Bitmap
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.RensaZo.R
import com.RensaZo.editImg.edit_image_activity
import filter.ui.FilterActionListener
import filter.ui.FilterAdjustFragment
import filter.ui.FilterHost
import filter.ui.ThumbnailHost
import filter.ui.FilterTabsAdapter
import filter.ui.ThumbnailFragment

/**
 * The filter screen: the edit screen's image, a strip of filters and the brightness and contrast
 * sliders. OK hands finalImage back to the edit screen (FilterActionListener).
 */
class image_filter_activity : AppCompatActivity(), FilterHost, ThumbnailHost {
    var binding: FilterBinding? = null
    var thumbnailFragment: ThumbnailFragment? = null
    var adjustFragment: FilterAdjustFragment? = null

    // The image as it came, with the picked filter at filterStrength, with that and the sliders
    // (OK returns it), and with the picked filter as it is.
    lateinit var originalImage: Bitmap
    lateinit var filteredImage: Bitmap
    var finalImage: Bitmap? = null
    lateinit var previewImage: Bitmap

    var brightness = 0
    var contrast = 1.0f
    var filterIndex = 0
    var filterStrength = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = edit_image_activity.editedBitmap
        if (source == null) {
            finish()
            return
        }
        originalImage = source.copy(Bitmap.Config.ARGB_8888, true)
        filteredImage = originalImage.copy(Bitmap.Config.ARGB_8888, true)
        finalImage = originalImage.copy(Bitmap.Config.ARGB_8888, true)
        previewImage = originalImage

        val binding = FilterBinding.bind(layoutInflater.inflate(R.layout.image_filter, null, false))
        this.binding = binding
        setContentView(binding.root)
        supportActionBar?.title = getString(R.string.filter_title)
        binding.imageView.setImageBitmap(originalImage)

        // The fragments get their host before the pager creates their views.
        thumbnailFragment = ThumbnailFragment().also { it.host = this }
        adjustFragment = FilterAdjustFragment().also { it.host = this }
        val tabsAdapter = FilterTabsAdapter(supportFragmentManager)
        tabsAdapter.fragments.add(thumbnailFragment!!)
        tabsAdapter.titles.add(getString(R.string.filter_tab_filters))
        tabsAdapter.fragments.add(adjustFragment!!)
        tabsAdapter.titles.add(getString(R.string.filter_tab_adjust))
        binding.viewPager.adapter = tabsAdapter
        binding.tabs.setupWithViewPager(binding.viewPager)

        binding.cancel.setOnClickListener(FilterActionListener(this, 0))
        binding.ok.setOnClickListener(FilterActionListener(this, 1))
    }

    /** filteredImage = originalImage moved towards previewImage (the picked filter) by filterStrength, per channel. */
    fun applyFilterStrength() {
        val width = originalImage.width
        val height = originalImage.height
        val from = IntArray(width * height)
        val to = IntArray(width * height)
        originalImage.getPixels(from, 0, width, 0, 0, width, height)
        previewImage.getPixels(to, 0, width, 0, 0, width, height)
        for (i in to.indices) {
            var pixel = to[i] and -0x1000000
            for (shift in intArrayOf(16, 8, 0)) {
                val a = (from[i] shr shift) and 0xff
                val b = (to[i] shr shift) and 0xff
                pixel = pixel or ((a + (b - a) * filterStrength + 0.5f).toInt().coerceIn(0, 255) shl shift)
            }
            to[i] = pixel
        }
        filteredImage = previewImage.copy(Bitmap.Config.ARGB_8888, true)
        filteredImage.setPixels(to, 0, width, 0, 0, width, height)
    }
}
