/*
 * Holds a composable row call for later use: kind 0 renders a Value through
 * ProductDetailsFragment.valueItem, kind 1 an Attribute through attributeItem, and any other kind
 * a ReviewRatingData through ReviewRatingComposables.ratingItem.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.callbacks.BaseFragment
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Attribute
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviewRating.ReviewRatingData

class RecomposeUpdateLambda(private val owner: BaseFragment<*, *, *>, private val item: Any, private val changedFlags: Int, private val kind: Int) {
    @Composable
    fun invoke() {
        // owner and item must have the types the kind expects, or the casts throw
        // ClassCastException.
        when (kind) {
            0 -> {
                (owner as ProductDetailsFragment).valueItem(item as Value)
            }
            1 -> {
                (owner as ProductDetailsFragment).attributeItem(item as Attribute)
            }
            else -> {
                (owner as ReviewRatingComposables).ratingItem(item as ReviewRatingData)
            }
        }
    }
}
