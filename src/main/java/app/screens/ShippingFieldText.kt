/*
 * Shows a MutableState's text in the style's colour, review-screen font and medium weight,
 * recomposing when the value changes; a null value throws.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

class ShippingFieldText(private val style: ShippingDetailsFragmentCompose, private val textState: MutableState<String?>) {
    @Composable
    fun Content() {
        Text(
            text = textState.value!!,
            color = style.textColor,
            fontFamily = AMSFontUtils.getReviewScreenFont(),
            fontWeight = FontWeight.Medium
        )
    }
}
