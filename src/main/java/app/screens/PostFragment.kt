/*
 * Lists posts through a paging flow from PostListViewModel and opens the tapped one. onViewCreated
 * reads the store defaults, makes this fragment the list view's listener, sets the title and calls
 * loadPosts. loadPosts builds the online query and the offline cache keys from the arguments, then
 * collects the view model's flow into the list view. A refresh reruns loadPosts, which cancels the
 * previous collection first, so only one flow feeds the list. The fragment is also handed to the
 * view model as its PostPagingListener, through which loadNextPage shows the time-out view.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment
import app.remote.PostListRepository
import app.viewmodels.PostListViewModel
import base.ViewModelFactory
import com.obvomex.baselibrary.custompost.AMSPostListListener
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentPostComposeListBinding
import com.galrerel.cherokee.index.citizen.co.za.interfaces.PostPagingListener
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Blog posts page by page: all of them, those of a category ("categories"), of a custom post type
 * ("url", "rest_base", "post_type", "id") or matching "searchValue". Offline they come from the
 * cache. A tap opens the post natively or in the web view, as the store settings say.
 */
class PostFragment : BaseFragment<PostListViewModel, FragmentPostComposeListBinding, PostListRepository>(),
    AMSPostListListener, PostPagingListener {

    /**
     * Set first in onViewCreated; loadPosts and onItemClick read it.
     */
    lateinit var defaultData: DefaultData
    /**
     * The running collection of the post flow; it is replaced on every loadPosts.
     */
    private var collectJob: Job? = null

    override fun getApp() = requireActivity().application

    override fun getViewModelClass() = PostListViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentPostComposeListBinding.inflate(inflater, container, false)

    override fun createRepository(): ViewModelFactory =
        PostListRepository(remoteDataSource.buildApi(ApiInterface::class.java), database, networkManager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        // Missing arguments act as an empty bundle: every lookup gives null or false, so the full
        // list loads under the title "Posts".
        val args = arguments ?: Bundle()
        binding.amsPostListView.setPostListener(this)
        // The title is category_title, else postTitle, else "Posts".
        binding.amsPostListView.setTitleHeading(
            args.getString("category_title") ?: args.getString("postTitle") ?: "Posts"
        )
        binding.amsPostListView.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        loadPosts()
    }

    private fun loadPosts() {
        val args = arguments ?: Bundle()
        val customUrl = args.getString("url")
        val query = hashMapOf<String, Any?>()
        // Each filter is added only when its argument exists. For example, categories "12" and
        // searchValue "tea" give {categories=12, search=tea}, and an empty searchValue is dropped.
        args.getString("categories")?.let { query["categories"] = it }
        if (args.getBoolean("is_sticky")) query["sticky"] = "true"
        args.getString("searchValue")?.takeIf { it.isNotEmpty() }?.let { query["search"] = it }
        // The offline keys always hold all four entries, with "" for missing ones. item_type marks
        // a custom post type whenever a url argument was given, and id prefers categories over id.
        val offline = hashMapOf<String, Any?>(
            "rest_base" to (args.getString("rest_base") ?: ""),
            "post_type" to (args.getString("post_type") ?: ""),
            "item_type" to if (customUrl != null) "custom_post_type" else "",
            "id" to (args.getString("categories") ?: args.getString("id") ?: "")
        )
        // A url argument replaces the posts endpoint; with neither, the request URL is "".
        val url = customUrl ?: defaultData.api_version_info?.api_ams_wc_get_posts?.apiUrl ?: ""
        // Bookmark ids are read from storage again on each load.
        val flow = viewModel.posts(url, query, offline, this, ApiData.getInstance().getBookmarkData(requireContext()))
        // Cancelling before the new launch keeps two collectors from writing into the same list
        // view after a refresh.
        collectJob?.cancel()
        collectJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest abandons the handling of an older emission as soon as a newer one
            // arrives.
            flow.collectLatest { binding.amsPostListView.updateListView(it) }
        }
    }

    override fun onItemClick(item: AMSPostListValue) {
        val bundle = Bundle()
        val fragment: Fragment
        // The store's blog web view setting decides the target. The web view gets the item's
        // webLink, the native screen gets fromPost, and both get postId and postTitle.
        if (ApiData.getInstance().isBlogWebviewEnabled(defaultData)) {
            fragment = WebViewFragment()
            bundle.putString("url", item.webLink)
        } else {
            fragment = PostDetailFragment()
            bundle.putBoolean("fromPost", true)
        }
        bundle.putString("postId", item.itemId)
        bundle.putString("postTitle", item.itemTitle)
        fragment.arguments = bundle
        showFragment(fragment)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = handleBack()

    /** The first page could not reach the store. */
    override fun loadNextPage() {
        // view?.post does nothing once the view is gone; otherwise it runs showTimeOut on the UI
        // thread, whichever thread calls this.
        view?.post { binding.amsPostListView.showTimeOut() }
    }

    /**
     * A refresh rebuilds the query and restarts the list from the first page.
     */
    override fun onRefreshButtonClick() = loadPosts()
}
