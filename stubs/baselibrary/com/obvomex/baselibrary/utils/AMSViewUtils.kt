// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.utils

import android.os.SystemClock
import android.text.Html
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object AMSViewUtils {
    private var lastClickTime: Long? = null

    /** True unless another click came less than a second ago. */
    fun preventMultipleClicks(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last != null && now - last < 1000) return false
        lastClickTime = now
        return true
    }

    /** The plain text of an HTML text, e.g. "&#36;" gives "$"; null gives "". */
    fun asHtmlString2(text: String?): String = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY).toString()

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /** A click listener that skips clicks coming less than a second after the last one. */
    fun View.setDebouncedClickListener(listener: (View) -> Unit) {
        setOnClickListener { if (preventMultipleClicks()) listener(it) }
    }

    /** A light band sweeping over the element (ten times) while its content loads. */
    fun Modifier.shimmerLoadingAnimation(): Modifier = composed {
        val x = remember { Animatable(0f) }
        LaunchedEffect(Unit) {
            x.animateTo(1f, repeatable(10, tween(1000, easing = LinearEasing), RepeatMode.Restart))
        }
        drawWithContent {
            drawContent()
            val band = x.value * (size.width + 300f)
            drawRect(
                Brush.linearGradient(
                    listOf(Color.White.copy(alpha = 0f), Color.White.copy(alpha = 0.5f), Color.White.copy(alpha = 0f)),
                    start = Offset(band - 300f, 0f), end = Offset(band, 0f)
                )
            )
        }
    }
}
