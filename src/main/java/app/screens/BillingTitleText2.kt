/*
 * Draws one line of medium-weight text. Its content comes from a mutable state, its colour from
 * the billing styles and its font from the review-screen font.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

internal class BillingTitleText2(
    private val styles: BillingDetailsFragmentCompose,
    private val valueState: MutableState<String>,
) {
    @Composable
    operator fun invoke() {
            // Reading valueState.value inside the composable makes it recompose whenever that
            // state is given a new string.
            Text(
                valueState.value!!,
                color = styles.textColor,
                fontWeight = FontWeight.Medium,
                fontFamily = AMSFontUtils.getReviewScreenFont(),
            )
    }
}
