package com.sz.common.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button that shows itself ready (selected) only while every field registered with checkRegex
 * matches its pattern. It takes clicks either way, so the screen's own checks still speak.
 */
class CheckRegexTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val checks = ArrayList<Pair<EditText, Regex>>()

    fun checkRegex(editText: EditText, regex: String): CheckRegexTextView {
        checks.add(editText to Regex(regex))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = update()
        })
        update()
        return this
    }

    private fun update() {
        isSelected = checks.all { (field, regex) -> regex.matches(field.text.toString().trim()) }
    }
}
