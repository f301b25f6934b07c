/*
 * Shows the bookmarked posts as a paged list built from the ids stored in ApiData. Each refresh
 * cancels the running collection and starts a new one on the view's lifecycle scope, so only the
 * newest list reaches the adapter. Removing a bookmark writes the shortened id list at once and
 * redraws. How the snackbar is dismissed decides whether the removal is sent to the server.
 * Tapping a post opens its detail screen.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment
import app.remote.BookmarkRepository
import app.viewmodels.BookmarkViewModel
import base.ViewModelFactory
import com.google.android.material.snackbar.Snackbar
import com.obvomex.baselibrary.custompost.AMSPostListAdapter
import com.obvomex.baselibrary.custompost.AMSPostListListener
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentBookmarkBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The user's bookmarked posts. Tapping a post's mark takes it off the list at once; "Undo" puts it
 * back, otherwise the removal is sent to the store and kept (BookmarkToggleHandler).
 */
class BookmarksFragment : BaseFragment<BookmarkViewModel, FragmentBookmarkBinding, BookmarkRepository>(),
    AMSPostListListener {

    lateinit var defaultData: DefaultData
    /**
     * Kept so each refresh can cancel the previous collector; otherwise two collectors could push
     * pages into the same list.
     */
    private var collectJob: Job? = null

    override fun getApp() = requireActivity().application

    override fun getViewModelClass() = BookmarkViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentBookmarkBinding.inflate(inflater, container, false)

    override fun createRepository(): ViewModelFactory =
        BookmarkRepository(remoteDataSource.buildApi(ApiInterface::class.java), database, networkManager)

    fun bookmarkAdapter(): AMSPostListAdapter = binding.amsPostListView.adapter

    /**
     * The header is "" when there is no login data, or else, for example, "Bearer abc".
     */
    private fun auth(): String = ApiData.getInstance().getLoginData(requireContext())
        ?.let { "${it.token_type} ${it.access_token}" } ?: ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        binding.amsPostListView.setPostListener(this)
        binding.amsPostListView.setTitleHeading("Bookmarks")
        binding.amsPostListView.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        onRefreshButtonClick()
    }

    /** Shows the bookmarks as now stored. */
    override fun onRefreshButtonClick() {
        val ids = ApiData.getInstance().getBookmarkData(requireContext())
        // A missing posts URL becomes "".
        val url = defaultData.api_version_info?.api_ams_wc_get_posts?.apiUrl ?: ""
        collectJob?.cancel()
        collectJob = viewLifecycleOwner.lifecycleScope.launch {
            // With no stored ids, an empty list is shown and no request is made.
            if (ids.isEmpty()) binding.amsPostListView.updateListView(PagingData.empty())
            else viewModel.bookmarks(url, ids, this@BookmarksFragment, auth())
                .collectLatest { binding.amsPostListView.updateListView(it) }
        }
    }

    override fun onBookmarkClick(item: AMSPostListValue) {
        // itemId must be non-null and numeric, or this line throws.
        val ids = arrayListOf(item.itemId!!.toLong())
        // Keeps every stored id from before the removal, and is passed to BookmarkToggleHandler.
        val bookmarks = HashMap<Long, Any>()
        ApiData.getInstance().getBookmarkData(requireContext()).forEach { bookmarks[it] = it }
        // Stores the id list without the removed post, before the server is told.
        ApiData.getInstance().setBookmarkData(requireContext(), bookmarks.keys.filter { it !in ids })
        onRefreshButtonClick()
        val handler = BookmarkToggleHandler(this, ids, bookmarks)
        Snackbar.make(binding.root, "Bookmark removed", Snackbar.LENGTH_LONG)
            .setAction("Undo") { handler(false) }
            .addCallback(object : Snackbar.Callback() {
                override fun onDismissed(bar: Snackbar?, event: Int) {
                    // DISMISS_EVENT_ACTION means Undo was tapped, so no request is sent. Nothing
                    // is sent either once the fragment is detached. Any other dismissal, such as a
                    // timeout or a swipe, sends the removal.
                    if (event == DISMISS_EVENT_ACTION || !isAdded) return
                    viewModel.removeBookmarks(
                        defaultData.api_version_info?.api_ams_wc_remove_bookmark?.apiUrl ?: "", ids, auth()
                    )
                    // Runs after the removal request is issued, with true in place of the false
                    // that Undo passes.
                    handler(true)
                }
            }).show()
    }

    override fun onItemClick(item: AMSPostListValue) {
        showFragment(PostDetailFragment().apply {
            arguments = Bundle().apply {
                putString("postId", item.itemId)
                putString("postTitle", item.itemTitle)
            }
        })
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = handleBack()

    /** The first page could not reach the store. */
    fun onNetworkError() {
        // Posted to the view's queue, so the timeout view is shown on the main thread. If the view
        // is already gone, nothing is shown.
        view?.post { binding.amsPostListView.showTimeOut() }
    }
}
