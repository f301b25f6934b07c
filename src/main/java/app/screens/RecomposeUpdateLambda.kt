package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.callbacks.BaseFragment
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Attribute
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviewRating.ReviewRatingData

/**
 * Re-invokes a composable when its group restarts. kind 0 calls valueItem, 1 calls attributeItem,
 * and any other value calls ratingItem. owner and item must match the kind, or a cast throws.
 */
class RecomposeUpdateLambda(private val owner: BaseFragment<*, *, *>, private val item: Any, private val changedFlags: Int, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Setting the lowest bit forces the restarted call to recompose instead of
                // skipping.
                val updatedFlags = updateChangedFlags(this.changedFlags or 1)
                (owner as ProductDetailsFragment).valueItem(item as Value, composer, updatedFlags)
            }
            1 -> {
                val updatedFlags = updateChangedFlags(this.changedFlags or 1)
                (owner as ProductDetailsFragment).attributeItem(item as Attribute, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = updateChangedFlags(this.changedFlags or 1)
                (owner as ReviewRatingComposables).ratingItem(item as ReviewRatingData, composer, updatedFlags)
            }
        }
    }
}
