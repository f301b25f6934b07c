// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.payments

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.obvomex.baselibrary.internal.matchWidth
import com.obvomex.baselibrary.internal.textView
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/** The payment methods to pick from, or a text saying there is none. */
class AMSPaymentsComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Called with the method the person picks. */
    var onPaymentSelected: ((AMSPaymentsValue) -> Unit)? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(AMSThemeColorUtils.getDefaultBackgroundColor().toArgb())
    }

    fun createShippingList(shippingItem: List<AMSPaymentsValue>, composeColor: AMSPaymentsComposeValue) {
        removeAllViews()
        val heading = textView(context, composeColor.headingText, 18f)
        heading.visibility = if (composeColor.headingText.isEmpty()) View.GONE else View.VISIBLE
        addView(heading, matchWidth())
        if (shippingItem.isEmpty()) {
            addView(textView(context, composeColor.noDataText), matchWidth())
            return
        }
        val text = AMSThemeColorUtils.parseColor(composeColor.textColor.hex) ?: AMSThemeColorUtils.getDefaultPrimaryColor()
        val group = RadioGroup(context)
        shippingItem.forEachIndexed { index, method ->
            val button = RadioButton(context)
            button.id = index + 1
            button.text = method.title
            button.setTextColor(text.toArgb())
            if (composeColor.buttonColor != Color.Unspecified) {
                button.buttonTintList = android.content.res.ColorStateList.valueOf(composeColor.buttonColor.toArgb())
            }
            group.addView(button)
        }
        group.setOnCheckedChangeListener { _, checkedId -> shippingItem.getOrNull(checkedId - 1)?.let { onPaymentSelected?.invoke(it) } }
        addView(group, matchWidth())
    }
}
