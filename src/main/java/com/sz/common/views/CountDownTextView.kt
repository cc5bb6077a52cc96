/*
 * Runs a 60-second countdown on the text, ticking once a second, and saves the original text to
 * restore at the end. A non-null timer marks the countdown as running and blocks clicks.
 */
package com.sz.common.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "send code" text: start() begins the resend countdown, which shows the seconds left and
 * refuses clicks until it ends; then the text returns.
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var normalText: CharSequence? = null

    fun start() {
        // A second start() while counting is ignored, so the saved text is never overwritten with
        // the countdown text.
        if (timer != null) return
        normalText = text
        isEnabled = false
        timer = object : CountDownTimer(COUNT_DOWN_MILLIS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so 59,400 ms left shows 60s rather than 59s.
                text = "${(millisUntilFinished + 999) / 1000}s后重新获取"
            }

            override fun onFinish() {
                timer = null
                text = normalText
                isEnabled = true
            }
        }.start()
    }

    override fun performClick(): Boolean = if (timer != null) false else super.performClick()

    override fun onDetachedFromWindow() {
        // Stops the ticks so the timer doesn't keep writing to a view that has left the window.
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        const val COUNT_DOWN_MILLIS = 60_000L
    }
}
