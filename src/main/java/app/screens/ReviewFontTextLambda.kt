/*
 * Draws the current text state as medium-weight text in the owner's textColor and the
 * review-screen font; the !! throws when the state is null.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

class ReviewFontTextLambda(private val owner: ShippingDetailsFragment, private val text: MutableState<String?>) {
    @Composable
    operator fun invoke() {
            Text(text = text.value!!, color = owner.textColor, fontFamily = AMSFontUtils.getReviewScreenFont(), fontWeight = FontWeight.Medium)
    }
}
