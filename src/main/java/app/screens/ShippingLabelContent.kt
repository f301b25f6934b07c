/*
 * Draws a shipping label in the review-screen font at medium weight, coloured with the fragment's
 * textColor.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

import com.obvomex.baselibrary.utils.AMSFontUtils

@Composable
internal fun ShippingLabelContent(fragment: ShippingDetailsFragment, text: MutableState<String?>) {
    Text(
        text = text.value!!,
        color = fragment.textColor,
        fontFamily = AMSFontUtils.reviewScreenFont,
        fontWeight = FontWeight.Medium,
    )
}
