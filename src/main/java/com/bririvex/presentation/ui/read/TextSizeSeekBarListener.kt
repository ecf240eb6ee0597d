/*
 * Turns seek bar progress into a value by adding a fixed offset, and passes it to a callback;
 * touch start and stop are ignored.
 */
package com.bririvex.presentation.ui.read

import android.widget.SeekBar

class TextSizeSeekBarListener(
    val offset: Int,
    val textSizeSeekBarListener: textSizeListener
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // With offset 12, progress 0 reports 12. fromUser is not checked, so changes made in code
        // also report.
        textSizeSeekBarListener.onNewValue(progress + offset)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit

    interface textSizeListener {
        fun onNewValue(value: Int)
    }
}
