/*
 * Fills the reviews section of the product details screen from a review response. On success it
 * shows or hides the review views by the fragment's showReviews flag. It prints the current
 * product's average rating to one decimal and sets it on the rating bar. It wires the more-reviews
 * icon to ProductDetailsClickListener kind 7 and lists the reviews with GenericAdapter and
 * ReviewRowBinder. Any other result hides both review views.
 */
package app.screens

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.GenericAdapter
import app.utils.formatDecimal
import app.utils.setVisible
import app.utils.toRating
import app.viewmodels.ProductDetailsState
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviews.ReviewData
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviews.ReviewDataItem

class ProductReviewsCallback(
    val fragment: ProductDetailsFragment
) : (Resource<*>?) -> Unit {

    /**
     * Casts getBinding and getViewModel again on each use rather than holding one reference.
     */
    override fun invoke(resource: Resource<*>?) {
        // A null resource fails this check and lands in the else branch, hiding the reviews.
        if (resource is Resource.Success) {
            // The value is cast to ReviewData and later to a List of ReviewDataItem, so both casts
            // must hold for the same object.
            val reviewsData = resource.value as ReviewData
            (fragment.getBinding() as FragmentProductDetailsBinding).llReviews.setVisible(fragment.showReviews)
            (fragment.getBinding() as FragmentProductDetailsBinding).viewReviews.setVisible(fragment.showReviews)

            (fragment.getBinding() as FragmentProductDetailsBinding).tvTotalRating.text =
                (fragment.getViewModel() as ProductDetailsState).currentProduct().average_rating.formatDecimal("%.1f").toString()
            (fragment.getBinding() as FragmentProductDetailsBinding).rbProductRating.rating =
                (fragment.getViewModel() as ProductDetailsState).currentProduct().average_rating.toRating()

            (fragment.getBinding() as FragmentProductDetailsBinding).ivMoreReviews.setOnClickListener(
                ProductDetailsClickListener(
                    fragment,
                    7
                )
            )

            (fragment.getBinding() as FragmentProductDetailsBinding).rvReviews.layoutManager =
                LinearLayoutManager(fragment.requireContext())
            (fragment.getBinding() as FragmentProductDetailsBinding).rvReviews.adapter =
                GenericAdapter(
                    R.layout.layout_item_review,
                    reviewsData as List<ReviewDataItem>,
                    false,
                    ReviewRowBinder
                )
        } else {
            (fragment.getBinding() as FragmentProductDetailsBinding).viewReviews.visibility = View.GONE
            (fragment.getBinding() as FragmentProductDetailsBinding).llReviews.visibility = View.GONE
        }
    }
}
