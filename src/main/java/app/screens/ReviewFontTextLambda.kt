package app.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

class ReviewFontTextLambda(private val owner: ActivityBoundFragment, private val text: MutableState<String?>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When no parameter is reported as changed and the composer allows skipping, the previous
        // output is reused.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace calls run only while tracing is active, so they cost nothing otherwise.
            if (isTraceInProgress()) {
                traceEventStart(1833916437, changed, -1, "com.galrerel.cherokee.index.citizen.co.za.ui.fragments.ShippingDetailsFragmentCompose.createUi.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShippingDetailsFragmentCompose.kt:383)")
            }
            // text.value must be non-null here, or this throws.
            Text(text = text.value!!, color = owner.textColor, fontFamily = AMSFontUtils.getReviewScreenFont(), fontWeight = FontWeight.Medium, composer = composer)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
