/*
 * Draws the string held in text in medium weight, using the review-screen font and the screen's
 * title color.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

@Composable
internal fun ProductTitleText(
    viewModel: ShippingDetailsScreen,
    text: MutableState<String?>,
) {
    // Reading text.value here makes this text recompose when the state changes, and a null value
    // throws.
    Text(
        text = text.value!!,
        color = viewModel.titleColor,
        fontWeight = FontWeight.Medium,
        fontFamily = AMSFontUtils.reviewScreenFont,
    )
}
