/*
 * Loads a product's rating summary and its reviews, and submits new reviews, with each result
 * going to its own LiveData as a Resource.
 */
package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.safeApiCall
import app.remote.ProductDetailsRepository
import app.remote.GetProductReviewsCall
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviewRating.ReviewRatingData
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviews.ReviewData
import com.galrerel.cherokee.index.citizen.co.za.network.models.submitReview.SubmitReviewData
import kotlinx.coroutines.launch

/** View model of the product reviews. */
class ReviewsViewModel(val repository: ProductDetailsRepository) : ViewModel() {
    val rating = MutableLiveData<Resource<ReviewRatingData?>>()
    val reviews = MutableLiveData<Resource<ReviewData?>>()
    val submitted = MutableLiveData<Resource<SubmitReviewData>>()

    /**
     * Both requests run in one coroutine, so the reviews request starts only after the rating call
     * completes.
     */
    fun fetchReviews(ratingUrl: String, reviewsUrl: String, productId: Long) = viewModelScope.launch {
        rating.value = safeApiCall { repository.api.getReviewRating(ratingUrl, hashMapOf("product_id" to productId), repository.getHeaders()) }
        // Asks for up to 100 of the product's reviews in a single page.
        reviews.value = safeApiCall { GetProductReviewsCall(repository, reviewsUrl, hashMapOf("product" to productId, "per_page" to 100))() }
    }

    /** body: product_id, review, rating, reviewer, reviewer_email; [auth] may be "". */
    fun submitReview(url: String, auth: String, body: HashMap<String, Any?>) = viewModelScope.launch {
        // The !! gives the answer the non-null type that submitted holds; a null answer throws
        // NullPointerException inside the safeApiCall block.
        submitted.value = safeApiCall { repository.api.submitReview(url, body, repository.getHeaders(auth))!! }
    }
}
