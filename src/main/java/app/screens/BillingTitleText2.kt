package app.screens

import androidx.compose.material.Text__4IGK_g
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.font.FontWeight
import com.obvomex.baselibrary.utils.AMSFontUtils

internal class BillingTitleText2(
    private val styles: BillingDetailsFragmentCompose,
    private val valueState: MutableState<String>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is redrawn unless the masked change flags equal 2 and the composer is skipping.
        // In that case the whole group is skipped.
        if (changed and 11 != 2 || !composer.skipping) {
            // Tracing start and end are both guarded by the same check, so they stay paired
            // whenever tracing is on.
            if (isTraceInProgress()) {
                traceEventStart(
                    762999586, changed, -1,
                    "com.galrerel.cherokee.index.citizen.co.za.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:796)",
                )
            }
            // Draws the current value in the fragment's text colour, with medium weight and the
            // review screen font. A null value throws.
            Text__4IGK_g(
                valueState.value!!,
                null,
                styles.textColor,
                0L,
                null,
                FontWeight.Medium,
                AMSFontUtils.getReviewScreenFont(),
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                196608,
                0,
                130970,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
