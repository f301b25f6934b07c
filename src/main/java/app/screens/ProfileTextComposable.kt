/*
 * Shows the profile text held in the given state in the fragment's text color, medium weight and
 * review-screen font. The state must hold a non-null value when composed.
 */
package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

@Composable
fun ProfileTextComposable(viewModel: EditProfileFragment,
                          initialTextState: MutableState<String?>){

    Text(
        text = initialTextState.value!!,
        color = viewModel.textColor,
        fontWeight = FontWeight.Medium,
        fontFamily = AMSFontUtils.getReviewScreenFont()
    )
}
