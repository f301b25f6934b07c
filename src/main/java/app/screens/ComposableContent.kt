package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.callbacks.BaseFragment
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Attribute
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviewRating.ReviewRatingData

internal class ComposableContent(
    private val owner: BaseFragment<*, *, *>,
    private val value: Any,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The kind decides both the owner type and the value type. Kind 0 expects a
     * ProductDetailsFragment and a Value, and kind 1 a ProductDetailsFragment and an Attribute.
     * Any other kind expects a ReviewRatingComposables and a ReviewRatingData. A mismatch throws
     * ClassCastException.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Draws the content unless the masked change flags equal 2 and the composer is
                // skipping. In that case the group is skipped.
                if (changed and 11 != 2 || !composer.skipping) {
                    // Trace events are only started and ended while tracing is active, so each
                    // start has a matching end.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            2081190726, changed, -1,
                            "com.galrerel.cherokee.index.citizen.co.za.ui.fragments.ProductDetailsFragment.inflateDetails.<anonymous>.<anonymous> (ProductDetailsFragment.kt:1757)",
                        )
                    }
                    (owner as ProductDetailsFragment).productDetailsContent(
                        value as Value,
                        composer,
                        72,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                // Same skip rule as kind 0, applied to variation attributes.
                if (changed and 11 != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1179993458, changed, -1,
                            "com.galrerel.cherokee.index.citizen.co.za.ui.fragments.ProductDetailsFragment.showVariationsData.<anonymous>.<anonymous> (ProductDetailsFragment.kt:2556)",
                        )
                    }
                    (owner as ProductDetailsFragment).variationAttributeContent(
                        value as Attribute,
                        composer,
                        72,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Same skip rule, applied to review content. This call passes a different flag
                // value than the other two kinds.
                if (changed and 11 != 2 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1593060526, changed, -1,
                            "com.galrerel.cherokee.index.citizen.co.za.ui.fragments.ReviewsFragmentNew.onViewCreated.<anonymous>.<anonymous> (ReviewsFragmentNew.kt:146)",
                        )
                    }
                    (owner as ReviewRatingComposables).reviewRatingContent(
                        value as ReviewRatingData,
                        composer,
                        64,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
