/*
 * Reacts to each result of submitting a review from AddReviewFragment and hides the progress bar
 * in every case. On success it stores the reviewed product id in the gallery view model, shows a
 * confirmation toast and tells HomeActivity the review was submitted. On failure it shows the
 * server message in a toast.
 */
package app.screens

import android.view.View
import android.widget.Toast
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.submitReview.SubmitReviewData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class SubmitReviewObserver(private val fragment:AddReviewFragment) : (Resource<SubmitReviewData>) -> Unit {
    override fun invoke(resource: Resource<SubmitReviewData>) {
        when (resource) {
            is Resource.Success -> {
                fragment.binding.progressBar.visibility = View.GONE
                fragment.galleryViewModel.value.selectedProductId.value = resource.value.product_id
                val message = fragment.getString(R.string.review_added_successfully)
                if (fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
                // The host activity must be a HomeActivity, or this cast throws.
                val callback = fragment.requireActivity() as HomeActivity
                callback.onReviewSubmitted(fragment)
            }

            is Resource.Failure -> {
                fragment.binding.progressBar.visibility = View.GONE
                // If the error body or its message is null, toString yields the text "null", and
                // that text is what the toast shows.
                val message = (resource as Resource.Failure).errorBody?.message.toString()
                if (fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                fragment.binding.progressBar.visibility = View.GONE

            }
        }
    }
}
