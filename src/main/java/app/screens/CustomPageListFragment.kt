/*
 * Lists custom pages in the library's AMSPageListView and receives its events as
 * AMSPageListComposeListener. Without a rest_base argument it loads the list at url once through
 * loadCustomPages, and CustomPageListObserver handles the result. With rest_base it asks the view
 * model for paged items, and a coroutine tied to the view lifecycle collects them through
 * OrderStateCollector. A tap on an item or its arrow opens WebViewFragment.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.callbacks.BaseFragment
import app.remote.CustomPageRepository
import app.viewmodels.CustomPageViewModel
import base.ViewModelFactory
import com.obvomex.baselibrary.custompages.AMSPageListComposeListener
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCustomPageListBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesDataItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The custom page list: the terms at "url", each opening its link in the web view. With "rest_base"
 * the items at "url" come page by page (offline from the cache kept under rest_base).
 */
class CustomPageListFragment : BaseFragment<CustomPageViewModel, FragmentCustomPageListBinding, CustomPageRepository>(),
    AMSPageListComposeListener {

    var pageValues = arrayListOf<AMSPageListValue>()
    /**
     * onItemClick reads this through pages to find a link by id when the tapped list value carries
     * none.
     */
    val pagesDataList = arrayListOf<PagesDataItem>()
    /** The raw items of the pages loaded so far (paged mode). */
    val pages get() = pagesDataList
    private var paging: Job? = null

    override fun getApp() = requireActivity().application

    override fun getViewModelClass() = CustomPageViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentCustomPageListBinding.inflate(inflater, container, false)

    override fun createRepository(): ViewModelFactory =
        CustomPageRepository(remoteDataSource.buildApi(ApiInterface::class.java), database, networkManager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsPageListView.setPageListener(this)
        arguments?.getString("title")?.let { binding.amsPageListView.setTitleHeading(it) }
        viewModel.customPageList.observe(viewLifecycleOwner, CustomPageListObserver(this))
        onRefreshButtonClick()
    }

    override fun onRefreshButtonClick() {
        binding.progressBar.visibility = View.VISIBLE
        val url = arguments?.getString("url") ?: ""
        // Without rest_base the one-shot load runs and the function returns here. The .let {}
        // turns the load's result into Unit so it fits this return.
        val restBase = arguments?.getString("rest_base") ?: return viewModel.loadCustomPages(url).let {}
        viewModel.pageItems(this, url, hashMapOf("rest_base" to restBase, "post_type" to arguments?.getString("post_type")))
        // The previous collector is cancelled first, so repeated refreshes never leave two
        // collections running at once.
        paging?.cancel()
        // In paged mode the spinner is hidden as soon as collection starts, not when the items
        // arrive.
        binding.progressBar.visibility = View.GONE
        // The view lifecycle's scope ends this collection when the view is destroyed, even without
        // a refresh.
        paging = viewLifecycleOwner.lifecycleScope.launch { OrderStateCollector(this@CustomPageListFragment).collect() }
    }

    override fun onTimeOutClicked() = onRefreshButtonClick()

    override fun onItemClick(positionItem: AMSPageListValue) {
        showFragment(WebViewFragment().apply {
            arguments = Bundle().apply {
                // A value with a null link and itemId "42" uses the link of the loaded page whose
                // id is 42; with no such page the url is null.
                putString("url", positionItem.link ?: pages.firstOrNull { it.id.toString() == positionItem.itemId }?.link)
                putString("pageId", positionItem.itemId)
                putString("pageTitle", positionItem.itemTitle)
            }
        })
    }

    override fun onArrowClicked(positionItem: AMSPageListValue) = onItemClick(positionItem)

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = handleBack()

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {}
}
