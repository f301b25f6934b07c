/*
 * Draws one Compose text showing a shared mutable string, using the fragment's secondary colour
 * and the review-screen font from AMSFontUtils.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

internal class BillingTextLambda(
    private val `this$0`: BillingDetailsFragment,
    private val `$textValue`: MutableState<String>
) {
    @Composable
    fun invoke() {
        // Reading the state's value during composition makes this text recompose whenever that
        // string changes.
        Text(
            text = `$textValue`.value, color = `this$0`.secondaryColor,
            fontFamily = AMSFontUtils.getReviewScreenFont(), fontWeight = FontWeight.Medium
        )
    }
}
