// Stand-in for the UI component library com.obvomex.baselibrary (not to be had here): only the
// members that the app calls, each doing the plain thing.
package com.obvomex.baselibrary.shimmerCompose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.obvomex.baselibrary.utils.AMSViewUtils.shimmerLoadingAnimation

/** Placeholders shown while content loads. */
object AMSShimmerCompose {
    /**
     * A row of product cards while a product list loads, in the given image shape ("sharp_corner",
     * "soft_corner", "round_corner") and ratio (width:height, e.g. "1:1").
     */
    @Composable
    fun ProductListDetailsShimmer(isDark: Boolean, imageShape: String, imageRatio: String) {
        val ratio = imageRatio.split(":").mapNotNull { it.trim().toFloatOrNull() }
            .takeIf { it.size == 2 && it[1] > 0f }?.let { it[0] / it[1] } ?: 1f
        val corner = when (imageShape) {
            "sharp_corner" -> 0.dp
            "round_corner" -> 24.dp
            else -> 8.dp
        }
        Row(Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            repeat(3) {
                Box(
                    Modifier.width(140.dp).aspectRatio(ratio)
                        .background(if (isDark) Color(0xFF2A2A2A) else Color(0xFFE8E8E8), RoundedCornerShape(corner))
                        .shimmerLoadingAnimation()
                )
            }
        }
    }
}
