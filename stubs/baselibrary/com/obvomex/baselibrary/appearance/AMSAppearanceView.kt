// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.appearance

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.graphics.toArgb
import com.obvomex.baselibrary.internal.matchWidth
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/** The choice between light, dark and the system's appearance, and the app's version. */
class AMSAppearanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
    }

    /**
     * Shows one choice per entry of [options], labelled by the same entry of [labels].
     * [onLeftButton] gets the title bar's left button, [onColorModeSelected] a new choice.
     */
    fun createAppearanceView(
        value: AMSAppearanceValue,
        options: List<AMSColorUtils.ColorMode>,
        labels: List<String>,
        onLeftButton: (AMSTitleBar.LeftButtonType) -> Unit,
        onColorModeSelected: (AMSColorUtils.ColorMode) -> Unit,
    ) {
        removeAllViews()
        val titleBar = AMSTitleBar(context)
        titleBar.setLeftButton(value.titleBarLeftButton)
        titleBar.setTitleBarStaticHeading(value.titleHeading)
        titleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = onLeftButton(leftButton)
        })
        addView(titleBar, matchWidth())
        val group = RadioGroup(context)
        options.forEachIndexed { index, mode ->
            val button = RadioButton(context)
            button.id = index + 1
            button.text = labels.getOrElse(index) { mode.name }
            button.setTextColor(AMSThemeColorUtils.getDefaultPrimaryColor().toArgb())
            group.addView(button)
            if (mode == value.selectedAppearance) group.check(button.id)
        }
        group.setOnCheckedChangeListener { _, id -> options.getOrNull(id - 1)?.let(onColorModeSelected) }
        addView(group, matchWidth())
        addView(textView(context, value.version, 13f), matchWidth())
    }
}
