// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.composeview

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.AbstractComposeView

/** A view that shows composable content, on a background colour of its own. */
class AmsComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {

    private val content = mutableStateOf<(@Composable () -> Unit)?>(null)

    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = content.value != null

    fun setContent(content: @Composable () -> Unit) {
        this.content.value = content
        if (isAttachedToWindow) createComposition()
    }

    fun createBackgroundColor(color: Color) {
        setBackgroundColor(color.toArgb())
    }

    @Composable
    override fun Content() {
        content.value?.invoke()
    }
}
