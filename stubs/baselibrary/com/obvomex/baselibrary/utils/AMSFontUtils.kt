// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.utils

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily

object AMSFontUtils {
    @get:JvmName("reviewScreenFontValue")
    val reviewScreenFont = FontFamily(Typeface.DEFAULT)

    fun getReviewScreenFont(): FontFamily = reviewScreenFont
}
