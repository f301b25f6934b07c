// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import com.obvomex.baselibrary.internal.dp
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/**
 * A screen's title bar: a left button (back or menu), the title, an extra text, right buttons and
 * the cart count. Clicks go to the [AMSTitleBarListener].
 */
class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    enum class LeftButtonType { BACK, MENU, NONE }

    enum class RightButtonType { WISH, PROFILE_ICON, SEARCH }

    private var listener: AMSTitleBarListener? = null
    private var leftButtonType = LeftButtonType.NONE
    private val leftButton = textView(context, sizeSp = 22f)
    private val title = textView(context, sizeSp = 18f)
    private val otherText = textView(context)
    private val rightButtons = LinearLayout(context)
    private val cartText = textView(context, sizeSp = 12f)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = context.dp(56)
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
        if (AMSColorUtils.rtl) layoutDirection = View.LAYOUT_DIRECTION_RTL
        leftButton.visibility = View.GONE
        leftButton.setOnClickListener { listener?.onLeftButtonClick(leftButtonType) }
        otherText.visibility = View.GONE
        cartText.visibility = View.GONE
        addView(leftButton)
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(otherText)
        addView(rightButtons)
        addView(cartText)
    }

    fun setTitleBarListener(listener: AMSTitleBarListener) {
        this.listener = listener
    }

    fun setLeftButton(type: LeftButtonType) {
        leftButtonType = type
        leftButton.text = if (type == LeftButtonType.MENU) "\u2261" else "\u2190"
        leftButton.contentDescription = type.name
        leftButton.visibility = if (type == LeftButtonType.NONE) View.GONE else View.VISIBLE
    }

    /** A heading that came from the server, shown in the chosen language. */
    fun setTitleBarHeading(heading: String) {
        AMSLanguageUtils.downloadLanguageModel(heading) { title.text = it }
    }

    /** A heading of the app's own strings, shown in the chosen language. */
    fun setTitleBarStaticHeading(heading: String) {
        AMSLanguageUtils.downloadLanguageStaticModel(heading) { title.text = it }
    }

    fun setTitleVisibility(visibility: Int) {
        title.visibility = visibility
    }

    fun setOtherText(text: String) {
        otherText.text = text
        otherText.visibility = View.VISIBLE
    }

    fun setRightButton(buttons: List<RightButtonType>) {
        rightButtons.removeAllViews()
        for (type in buttons) {
            val button: TextView = textView(context, sizeSp = 18f)
            button.text = when (type) {
                RightButtonType.WISH -> "\u2661"
                RightButtonType.PROFILE_ICON -> "\u263A"
                RightButtonType.SEARCH -> "\u2315"
            }
            button.contentDescription = type.name
            button.setOnClickListener { listener?.onRightButtonClick(type) }
            rightButtons.addView(button)
        }
    }

    /** The number of items in the cart, shown as a badge with the given visibility. */
    fun setCartText(count: String, visibility: Int) {
        cartText.text = count
        cartText.visibility = visibility
    }
}
