package com.brisalor.view.row

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.brisalor.view.switchbutton.OneUISwitch
import com.mobile.oneui.R

/**
 * A settings row in the One UI style: a title, an optional summary below it and, with
 * `rowSwitch`, a switch at its end. The whole row takes the click; the switch only shows the state.
 */
class OneUIRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val summaryView = TextView(context)
    private val switchView: OneUISwitch?

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = resources.getDimensionPixelSize(R.dimen.row_min_height)
        val padding = resources.getDimensionPixelSize(R.dimen.row_padding)
        setPadding(padding, padding, padding, padding)
        isClickable = true
        isFocusable = true
        val ripple = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)
        setBackgroundResource(ripple.resourceId)

        val array = context.obtainStyledAttributes(attrs, R.styleable.OneUIRow)
        titleView.text = array.getString(R.styleable.OneUIRow_rowTitle)
        titleView.setTextAppearance(com.google.android.material.R.style.TextAppearance_MaterialComponents_Subtitle1)
        val summary = array.getString(R.styleable.OneUIRow_rowSummary)
        summaryView.text = summary
        summaryView.visibility = if (summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        summaryView.setTextAppearance(com.google.android.material.R.style.TextAppearance_MaterialComponents_Body2)
        val hasSwitch = array.getBoolean(R.styleable.OneUIRow_rowSwitch, false)
        array.recycle()

        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(summaryView)
        }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        switchView = if (hasSwitch) {
            OneUISwitch(context).apply {
                isClickable = false
                isFocusable = false
            }.also { addView(it) }
        } else {
            null
        }
    }

    /** Whether the row's switch is on; a row without a switch is never on. */
    val isChecked: Boolean
        get() = switchView?.isChecked == true

    fun setOneUIRowSwitch(checked: Boolean) {
        switchView?.isChecked = checked
    }

    /** Sets the title from HTML markup. */
    fun setOneUIRowTitle(html: String) {
        titleView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
