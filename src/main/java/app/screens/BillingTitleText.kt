/*
 * Composable that draws a billing title string with the fragment's secondary colour, medium weight
 * and the review-screen font.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

/**
 * The text is read from the MutableState inside the composable, so setting a new value recomposes
 * this title.
 */
class BillingTitleText(private val style: BillingDetailsFragment, private val text: MutableState<String>) {
    @Composable
    operator fun invoke() {
        Text(
            text = text.value,
            color = style.secondaryColor,
            fontWeight = FontWeight.Medium,
            fontFamily = AMSFontUtils.getReviewScreenFont()
        )
    }
}
