/*
 * Draws a billing title as Compose Text from a MutableState string, in the colour of the given
 * BillingDetailsFragmentCompose, with medium weight and the review-screen font.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

class BillingTitleComposable(
    private val textStyle: BillingDetailsFragmentCompose,
    private val state: MutableState<String?>
) {

    @Composable
    operator fun invoke() {
        // Reading state.value here makes the Text recompose when the state changes; state.value
        // must be non-null whenever this composes, or the !! throws.
        Text(
            text = state.value!!,
            color = textStyle.textColor,
            fontWeight = FontWeight.Medium,
            fontFamily = AMSFontUtils.getReviewScreenFont()
        )
    }
}
