package app.callbacks

import app.screens.ProductDetailsFragment
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

/**
 * Receives a translated label. Kind 10: the product screen's reviews heading, with the product's
 * review count after it, e.g. "Reviews (2)".
 */
class TranslationCallback(private val kind: Int, private val owner: Any, private val value: Any?) : (String) -> Unit {
    override fun invoke(text: String) {
        when (kind) {
            10 -> {
                val fragment = owner as ProductDetailsFragment
                if (fragment.view != null) fragment.binding.tvReviewsTitle.text = "$text (${(value as Value).rating_count})"
            }
        }
    }
}
