// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.floatingIcon

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.toArgb
import com.obvomex.baselibrary.internal.dp
import com.obvomex.baselibrary.utils.AMSThemeColorUtils

/** A round icon floating over the screen; a click on it calls the given function. */
class AMSFloatingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val icon = ImageView(context)

    init {
        val padding = context.dp(12)
        icon.setPadding(padding, padding, padding, padding)
        addView(icon, LayoutParams(context.dp(56), context.dp(56)))
    }

    fun createFloatIcon(model: AMSFloatingModel, @DrawableRes iconRes: Int) {
        icon.setImageResource(iconRes)
        val color = AMSThemeColorUtils.parseColor(model.viewBackgroundColor) ?: AMSThemeColorUtils.getDefaultPrimaryColor()
        icon.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color.toArgb())
        }
    }

    /**
     * [onClick] runs on a click; [parent] is the layout the icon floats in, [activity] the screen.
     */
    fun setOnIconClick(parent: ViewGroup, anchor: View?, activity: Activity, onClick: () -> Unit) {
        icon.setOnClickListener { onClick() }
    }
}
