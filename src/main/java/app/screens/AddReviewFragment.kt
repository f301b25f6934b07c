/*
 * Collects a product review and sends it through ReviewsViewModel. The name and email fields come
 * from the stored profile. Submitting checks the text and then the star rating, and only then
 * shows progress and posts the review. The reply is handled by the observer on submitted.
 * newInstance sets the product_id argument that submit reads.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.callbacks.BaseFragment
import app.remote.ProductDetailsRepository
import app.viewmodels.GalleryViewModel
import app.viewmodels.ReviewsViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentNewReviewBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * Writes a review of a product (argument product_id): stars, text, and the reviewer's name and
 * email (filled in from the profile when logged in). A review without text or stars is refused.
 */
class AddReviewFragment : BaseFragment<ReviewsViewModel, FragmentNewReviewBinding, ProductDetailsRepository>() {
    val galleryViewModel = activityViewModels<GalleryViewModel>()

    override fun getViewModelClass() = ReviewsViewModel::class.java
    override fun getApp() = requireActivity().application
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentNewReviewBinding.inflate(inflater, container, false)
    override fun createRepository() = ProductDetailsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.write_review))
        binding.amsTitleBar.setTitleBarListener(TitleBarBackListener(this))
        ApiData.getInstance().getUserProfileData(requireContext())?.let {
            // Trimmed so that a missing part leaves no stray space: first name "A" with no last
            // name gives "A".
            binding.etName.setText("${it.first_name.orEmpty()} ${it.last_name.orEmpty()}".trim())
            binding.etEmail.setText(it.email)
        }
        // SubmitReviewObserver handles each result, after the progress bar has been shown by
        // submit.
        viewModel.submitted.observe(viewLifecycleOwner) { SubmitReviewObserver(this).invoke(it) }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val review = binding.etReview.text.toString().trim()
        // Empty text is checked before the rating, so only one problem is reported at a time.
        when {
            review.isEmpty() -> binding.etReview.error = getString(R.string.please_enter_review)
            binding.rbRating.rating < 1 -> android.widget.Toast.makeText(requireContext(), R.string.please_select_rating, android.widget.Toast.LENGTH_SHORT).show()
            else -> {
                binding.progressBar.visibility = View.VISIBLE
                // A missing reviews URL is sent on as an empty string rather than stopping the
                // submit.
                val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_product_reviews?.apiUrl
                // The rating is truncated to an Int, so 3.5 stars is sent as 3. requireArguments
                // throws if the fragment was made without arguments.
                viewModel.submitReview(url ?: "", CatalogueSession.auth(requireContext()), hashMapOf(
                    "product_id" to requireArguments().getLong("product_id"), "review" to review,
                    "rating" to binding.rbRating.rating.toInt(), "reviewer" to binding.etName.text.toString().trim(),
                    "reviewer_email" to binding.etEmail.text.toString().trim(),
                ))
            }
        }
    }

    companion object {
        /**
         * Builds the fragment this way so that submit can read product_id.
         */
        fun newInstance(productId: Long) = AddReviewFragment().apply {
            arguments = Bundle().apply { putLong("product_id", productId) }
        }
    }
}
