/*
 * Draws a billing label in the review-screen font at medium weight, coloured with the screen's
 * secondaryColor.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

import com.obvomex.baselibrary.utils.AMSFontUtils

@Composable
internal fun BillingLabelText(screen: BillingDetailsFragmentCompose, text: MutableState<String?>) {
    Text(
        text = text.value!!,
        color = screen.secondaryColor,
        fontFamily = AMSFontUtils.reviewScreenFont,
        fontWeight = FontWeight.Medium,
    )
}
