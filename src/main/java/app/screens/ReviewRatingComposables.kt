/*
 * Shows a product's reviews in a RecyclerView below a rating summary drawn in Compose. load sends
 * the rating URL, the reviews URL and the product id to ReviewsViewModel in one call. The rating
 * observer redraws the summary only on a successful, non-null result, and the reviews observer
 * hides the progress bar and installs a new adapter on each emission. The activity-scoped
 * GalleryViewModel ties this screen to the add-review screen: when its selectedProductId equals
 * this product, both are fetched again.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseFragment
import app.remote.ProductDetailsRepository
import app.utils.formatDecimal
import app.viewmodels.GalleryViewModel
import app.viewmodels.ReviewsViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentReviewsNewBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviewRating.ReviewRatingData
import com.galrerel.cherokee.index.citizen.co.za.network.models.reviews.ReviewDataItem
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/** All reviews of a product (argument product_id) under its rating summary; "write a review" adds one. */
class ReviewRatingComposables : BaseFragment<ReviewsViewModel, FragmentReviewsNewBinding, ProductDetailsRepository>() {
    override fun getViewModelClass() = ReviewsViewModel::class.java
    override fun getApp() = requireActivity().application
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentReviewsNewBinding.inflate(inflater, container, false)
    /**
     * The API comes from BaseFragment's remoteDataSource.
     */
    override fun createRepository() = ProductDetailsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    /** The product screens' shared state, at activity scope (ActivityStoreProviderLambda). */
    private val galleryViewModel by createViewModelLazy(
        GalleryViewModel::class,
        { ActivityStoreProviderLambda(this, 0)() as ViewModelStore },
        { ActivityStoreProviderLambda(this, 1)() as CreationExtras },
        { ActivityStoreProviderLambda(this, 2)() as ViewModelProvider.Factory },
    )

    /**
     * Read from the arguments each time; it throws if no arguments were set, and a missing key
     * yields 0.
     */
    private val productId get() = requireArguments().getLong("product_id")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.reviews_label))
        // TitleBarEventListener receives the title bar's events, including the back button set
        // above.
        binding.amsTitleBar.setTitleBarListener(TitleBarEventListener(this))
        binding.rvReviews.layoutManager = LinearLayoutManager(requireContext())
        // Loading or failed results leave the summary drawn last in place; before the first
        // success the area stays empty.
        viewModel.rating.observe(viewLifecycleOwner) { rating ->
            if (rating is Resource.Success && rating.value != null) {
                binding.cvRating.setContent { ComposableContent(this, rating.value!!, 2).invoke(0) }
            }
        }
        viewModel.reviews.observe(viewLifecycleOwner) { reviews ->
            binding.progressBar.visibility = View.GONE
            // A result that is not a success gives an empty list, and elements that are not
            // ReviewDataItem are dropped.
            val list = ((reviews as? Resource.Success)?.value).orEmpty().filterIsInstance<ReviewDataItem>()
            // A new adapter is created on each emission rather than updating the old one.
            binding.rvReviews.adapter = ReviewRowBinder.adapter(list)
        }
        // a review added to this product (AddReviewFragment) reloads the summary and the list
        galleryViewModel.selectedProductId.observe(viewLifecycleOwner) { if (it == productId) load() }
        binding.btnWriteReview.setOnClickListener { showFragment(AddReviewFragment.newInstance(productId)) }
        // The first fetch; later ones come only from the observer above.
        load()
    }

    private fun load() {
        val info = ApiData.getInstance().getDefaultData(requireContext()).api_version_info
        // A URL the default data lacks is sent as an empty string.
        viewModel.fetchReviews(info?.api_ams_wc_get_review_rating?.apiUrl ?: "", info?.api_ams_wc_get_product_reviews?.apiUrl ?: "", productId)
    }

    /** The summary: average rating of 5 and the number of reviews. */
    @Composable
    fun reviewRatingContent(rating: ReviewRatingData) {
        Column {
            // The average is formatted with "%.1f" into the rating_summary string.
            Text(getString(R.string.rating_summary, rating.average_rating.formatDecimal("%.1f")))
            // A null count is treated as 0, both to pick the plural form and as the number shown.
            Text(resources.getQuantityString(R.plurals.review_count, rating.rating_count ?: 0, rating.rating_count ?: 0))
        }
    }

    /**
     * Draws the same summary as reviewRatingContent.
     */
    @Composable
    fun ratingItem(rating: ReviewRatingData) = reviewRatingContent(rating)

    /** The rating summary as last loaded (nothing before it arrives). */
    @Composable
    fun ScreenContent() {
        (viewModel.rating.value as? Resource.Success)?.value?.let { ComposableContent(this, it, 2).invoke(0) }
    }

    companion object {
        @Composable
        fun ReviewContent(fragment: HostFragment) = fragment.ScreenContent()

        /**
         * Stores the id under "product_id", the key productId reads.
         */
        fun newInstance(productId: Long) = ReviewRatingComposables().apply {
            arguments = Bundle().apply { putLong("product_id", productId) }
        }
    }
}
