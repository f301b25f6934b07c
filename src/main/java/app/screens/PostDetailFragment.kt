/*
 * Shows one post or one page, picked by the arguments, with both fetched through DetailsViewModel.
 * onViewCreated reads the stored store defaults and bookmark ids, wires the post, page and
 * bookmark observers, starts FlowCollectionJob and then calls onRefreshButtonClick to request the
 * content. defaultData must be set before any load, because every request URL comes from its
 * api_version_info. The bookmark button sends an add or a remove request depending on whether the
 * post id is already in the view model's bookmark set. A successful answer replaces the stored ids
 * and refreshes the screen.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment
import app.remote.PostRepository
import app.viewmodels.DetailsViewModel
import base.ViewModelFactory
import com.obvomex.baselibrary.custompages.AMSCustomPageAdapter
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.PostDetailResponseItem
import kotlinx.coroutines.launch

/**
 * A post ("postId", "postTitle": heading, image, content, related posts, bookmark, its link in the
 * web view) or a page ("pageId", "pageTitle": natively or in the web view as the store says).
 */
class PostDetailFragment : BaseFragment<DetailsViewModel, FragmentDetailsBinding, PostRepository>() {

    /**
     * Set first thing in onViewCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var defaultData: DefaultData
    /**
     * Starts empty; the web link button passes whatever it holds at the moment of the click.
     */
    var link = ""
    var url: String? = null

    override fun getApp() = requireActivity().application

    override fun getViewModelClass() = DetailsViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentDetailsBinding.inflate(inflater, container, false)

    override fun createRepository(): ViewModelFactory =
        PostRepository(remoteDataSource.buildApi(ApiInterface::class.java), database, networkManager)

    /**
     * Both ids are read from the arguments on every access. onRefreshButtonClick checks postId
     * first, so when both are present the screen loads the post.
     */
    private val postId get() = arguments?.getString("postId")
    private val pageId get() = arguments?.getString("pageId")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before onRefreshButtonClick and the bookmark listener below, which read
        // defaultData.
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        // Seeds the view model with the stored ids, so the bookmark label in onRefreshButtonClick
        // is right before any network answer.
        viewModel.bookmarkData = ApiData.getInstance().getBookmarkData(requireContext())
        viewModel.postDetails.observe(viewLifecycleOwner, PostDetailObserver(this))
        viewModel.pageDetails.observe(viewLifecycleOwner, PageDetailHandler(this))
        viewModel.bookmarkResponse.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // The answer is the full bookmark list and replaces the stored one. A null list
                // stores an empty one, and every element is cast to Number and converted to Long,
                // so a non-numeric element throws ClassCastException.
                ApiData.getInstance().setBookmarkData(requireContext(), it.value.orEmpty().map { id -> (id as Number).toLong() })
                BookmarkRefreshCallback(this)(Unit)
            }
        }
        // Launched in the view's lifecycle scope, so the job is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { FlowCollectionJob(this@PostDetailFragment).run() }
        binding.tvWebLink.setOnClickListener {
            showFragment(WebViewFragment().apply {
                arguments = Bundle().apply {
                    // The web view gets the current link plus this screen's postId and postTitle.
                    putString("url", link)
                    putString("postId", postId)
                    putString("postTitle", this@PostDetailFragment.arguments?.getString("postTitle"))
                }
            })
        }
        binding.tvBookmark.setOnClickListener {
            // The !! assumes a post screen, and toLong throws NumberFormatException on a
            // non-numeric id.
            val id = postId!!.toLong()
            // For example, with bookmarks {5, 9} and id 7, add is true and the add endpoint is
            // used; with id 9 it is false and the remove endpoint is used.
            val add = id !in viewModel.bookmarkData
            val info = defaultData.api_version_info
            // Builds the header as "token_type access_token"; a logged-out user sends an empty
            // string.
            val auth = ApiData.getInstance().getLoginData(requireContext())?.let { "${it.token_type} ${it.access_token}" } ?: ""
            viewModel.setBookmark(
                (if (add) info?.api_ams_wc_add_bookmark else info?.api_ams_wc_remove_bookmark)?.apiUrl ?: "", auth, id, add
            )
        }
        onRefreshButtonClick()
    }

    /** Loads the post or page again. */
    fun onRefreshButtonClick() {
        // The spinner shown here stays visible until hideLoading runs.
        binding.progressBar.visibility = View.VISIBLE
        val info = defaultData.api_version_info
        if (postId != null) {
            // The post endpoint falls back to "" when the store defaults lack it.
            viewModel.loadPost(info?.api_ams_wc_get_post_details?.apiUrl ?: "", postId!!)
            // Only logged-in users see the bookmark button.
            binding.tvBookmark.visibility = if (ApiData.getInstance().getLoginData(requireContext()) != null) View.VISIBLE else View.GONE
            // The label reflects the local bookmark set at load time.
            binding.tvBookmark.setText(if (postId!!.toLong() in viewModel.bookmarkData) R.string.content_bookmarked else R.string.content_bookmark)
        } else if (pageId != null) {
            // With neither id present nothing is requested and the spinner stays visible.
            viewModel.loadPage(info?.api_ams_wc_get_page_details?.apiUrl ?: "", pageId!!, arguments?.getString("pageTitle") ?: "")
        }
    }

    /** Starts the page over: reset() empties it, load() fetches it again. */
    inner class RefreshController {
        /**
         * Installing a new, empty AMSCustomPageAdapter drops the content the page view was
         * showing.
         */
        fun reset() = binding.amsPageView.setViewAdapter(AMSCustomPageAdapter())
        fun load() = onRefreshButtonClick()
    }

    /**
     * A new controller on each call; it has no state of its own and acts on this fragment.
     */
    fun refreshController() = RefreshController()

    fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        // The web-link row appears only for posts, never for pages.
        binding.tvWebLink.visibility = if (postId != null) View.VISIBLE else View.GONE
    }

    fun showRelatedPosts(postData: PostDetailResponseItem, showDate: Int) {
        // Only showDate == 1 gives true; 0, 2 or any other value gives false. The post's id is
        // sent as a string.
        viewModel.loadRelated(defaultData.api_version_info?.api_ams_wc_get_posts?.apiUrl ?: "", postData.id.toString(), showDate == 1)
    }
}
