/*
 * Shows a scrollable list of pages and opens the tapped one, taking the pages either from a stored
 * more-pages list or from a paged API load. onViewCreated reads the default data, starts ads,
 * styles the list from CMS settings and picks the mode from the open_more_pages argument. In paged
 * mode it sets the Compose paging content and calls loadPages, which points the view model at the
 * pages URL and collects its paging state into the list view. pageItems keeps the loaded pages so
 * onItemClick can match a clicked id to its link and title; defaultData must be set before
 * loadPages or onItemClick run.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads.NativeAdLoader
import base.ViewModelFactory
import app.callbacks.BaseFragment
import app.remote.AppRepository
import app.ads.AdLoader
import app.utils.AppConfig
import app.viewmodels.PageListViewModel
import com.obvomex.baselibrary.custompages.AMSPageListComposeListener
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.custompages.AMSPageUIValue
import com.obvomex.baselibrary.model.AMSColorItem
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentPageListComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.interfaces.PagePagingListener
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.pagesData.PagesDataItem
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Serves as its own page-list and paging listener; binding and viewModel come from the base class,
 * which builds the view model from the repository returned by createRepository.
 */
class PageListFragment :
    BaseFragment<PageListViewModel, FragmentPageListComposeBinding, AppRepository>(),
    AMSPageListComposeListener, PagePagingListener {

    private lateinit var topAdView: LinearLayout
    private lateinit var bottomAdView: LinearLayout
    lateinit var defaultData: DefaultData
    /**
     * True when opened with open_more_pages; the list then comes from ApiData's stored more-pages
     * data instead of the view model.
     */
    private var morePagesMode = false
    /**
     * Pages behind the shown list, searched by id on click; filled by the more-pages loops or
     * appended to by the view model's liveData observer.
     */
    val pageItems = arrayListOf<PagesDataItem>()

    /**
     * Taken from the searchValue argument and sent as the search parameter only when not empty.
     */
    private var searchValue = ""
    // The collector of the current load; a newer load or the view's end cancels it.
    private var pagesJob: Job? = null

    /**
     * List colors and layout, filled in onViewCreated and passed to the progress bar in loadPages.
     */
    val uiValue = AMSPageUIValue()

    override fun getApp(): Application {
        return requireActivity().application
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        return FragmentPageListComposeBinding.inflate(
            inflater, container, false
        )
    }

    /**
     * Returns an AppRepository built from the API interface, the database and the network manager.
     */
    override fun createRepository(): ViewModelFactory {
        val appInterface = remoteDataSource.buildApi(
            ApiInterface::class.java
        )
        return AppRepository(appInterface, getDatabase(), getNetworkManager())
    }

    override fun getViewModelClass(): Class<PageListViewModel> {
        return PageListViewModel::class.java
    }

    override fun onArrowClicked(positionItem: AMSPageListValue) {
        onItemClick(positionItem)
    }

    override fun onErrorReceived() {
        super.onErrorReceived()
        // The progress bar is hidden on error as well as on load, so it does not stay up after a
        // failed request.
        binding.amsPageListView.hideProgressBar()
    }

    override fun onItemClick(positionItem: AMSPageListValue) {
        val pageId = positionItem.itemId
        // The item's string id is turned into a Long to match PagesDataItem ids; a null id matches
        // nothing, and with no match the click does nothing.
        val pageItem = pageItems.filter { it.id == positionItem.itemId?.toLong() }
        if (pageItem.isNotEmpty()) {
            val bundle = Bundle()
            // A setting of 1 opens the page link in WebViewFragment; any other value, or a missing
            // setting read as 0, opens PostDetailFragment by id.
            val enableWebView =
                defaultData.theme?.app_settings?.cms_settings?.enable_web_view_interface_bool?.toInt() ?: 0
            var fragment: Fragment
            if (enableWebView == 1) {
                fragment = WebViewFragment()
                bundle.apply {
                    putString("url", pageItem[0].link)
                    putString("pageId", pageId)
                    putString("pageTitle", pageItem[0].title?.rendered)
                }
            } else {
                fragment = PostDetailFragment()
                bundle.apply {
                    putString("pageId", pageId)
                    putString("pageTitle", pageItem[0].title?.rendered)
                }
            }
            // Both targets receive pageId and pageTitle; only the web view also gets url.
            fragment.arguments = bundle
            (requireActivity() as HomeActivity).showFragment(
                fragment,
                addHistory = true
            )
        }
    }

    override fun onItemLoaded() {
        super.onItemLoaded()
        binding.amsPageListView.hideProgressBar()
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        (requireActivity() as HomeActivity).setTitleBarButton(leftButton, this)
    }

    override fun onRefreshButtonClick() {

        // Refresh repeats the load for the current mode: more-pages mode clears pageItems and
        // rebuilds the list from stored data.
        if (morePagesMode) {
            val pagesList = ApiData.getInstance().getMorePagesData(requireContext())
            if (pagesList != null && pagesList.isNotEmpty()) {
                val list = arrayListOf<AMSPageListValue>()
                pageItems.clear()
                for (item in pagesList) {
                    val pageItem = AMSPageListValue()
                    pageItem.itemTitle = item.title.rendered
                    pageItem.itemId = item.id.toString()
                    pageItem.parentId = item.parent.toString()
                    list.add(pageItem)
                    pageItems.add(
                        PagesDataItem(
                            id = item.id.toLong(),
                            parent = item.parent,
                            link = item.link,
                            title = Title(item.title.rendered)
                        )
                    )
                }
                binding.amsPageListView.createPageList(list)
            }
        } else {
            // Paged mode reloads only when handleFragmentOpen allows it or AppConfig.useDatabase
            // is set, resetting the Compose content first.
            if (handleFragmentOpen(requireContext(), this) || AppConfig.useDatabase) {
                binding.custAllPageView.setContent {
                    app.screens.PagingComposeLambda(this)
                }
                loadPages()
            }
        }
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {
        when (rightButton) {
            AMSTitleBar.RightButtonType.SEARCH -> {
                showFragment(SearchFragment())
            }
            else -> {}
        }
    }

    override fun onTimeOutClicked() {
        super.onTimeOutClicked()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        topAdView = binding.amsPageListView.topAdView
        bottomAdView = binding.amsPageListView.bottomAdView
        val implementationVersion = defaultData?.theme?.app_monetization?.implementation_version
        // Any version other than null, empty or "1" takes the AdLoader path; for example "2" uses
        // AdLoader while "1" or a missing value uses the toggle path.
        val useNewApi = !implementationVersion.isNullOrEmpty() && implementationVersion != "1"

        if (useNewApi) {
            // New implementation
            AdLoader(requireActivity()).load(
                requireActivity(),
                defaultData,
                "page_list",
                topAdView,
                bottomAdView
            )
        } else {
            // Old implementation
            val toggle =
                defaultData?.theme?.app_monetization?.android?.page_lists_toggle?.toInt()
            // The older path shows ads only when page_lists_toggle is 1 and uses only the first
            // page_lists_ads entry, passing a missing unit id or position as an empty string.
            if (toggle == 1) {
                defaultData?.theme?.app_monetization?.android?.page_lists_ads?.getOrNull(0)?.let {
                    NativeAdLoader().load(
                        requireActivity(),
                        it.ad_unit_id ?: "",
                        it.ad_position ?: "",
                        binding.amsPageListView.topAdView,
                        binding.amsPageListView.bottomAdView,
                        false
                    ) { }
                }
            }
        }

        val cmsSettings =
            ApiData.getInstance().getDefaultData(requireContext()).theme?.app_settings?.cms_settings

        uiValue.tileBackColor =
            AppConfig.toColorModel(cmsSettings?.tile_background_color_object_on_pages_listing_page?.app_data)
        uiValue.backgroundColor =
            AppConfig.toColorModel(cmsSettings?.background_color_object_on_pages_listing_page?.app_data)

        // The text color is the first entry of the converted list, or a default AMSColorItem when
        // conversion gives null.
        uiValue.textColor = AppConfig.toTextColorModel(cmsSettings?.text_color_object_on_pages_listing_page?.app_data)?.colorList?.get(0) ?: AMSColorItem()
        // "layout-0" maps to "1", "layout-1" to "2", and anything else, null included, to "1".
        uiValue.uiLayout = if (cmsSettings?.pages_layout.equals("layout-0")
        ) "1"
        else if (cmsSettings?.pages_layout.equals("layout-1")) "2"
        else "1"

        searchValue = arguments?.getString("searchValue", "") ?: ""

        try {
            // "Pages" is the default heading; a non-null postTitle argument replaces it.
            binding.amsPageListView.setTitleHeading("Pages")

            // requireArguments throws when no arguments were given; the outer catch absorbs it,
            // which also skips the postTitle step.
            if (requireArguments().getBoolean("fromBottom")) {
                val showMenu = (requireActivity() as HomeActivity).isMenuShown
                // With fromBottom, the left button is the menu when HomeActivity reports the menu
                // as shown, otherwise none.
                if (showMenu) binding.amsPageListView.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                else binding.amsPageListView.setLeftButton(AMSTitleBar.LeftButtonType.NONE)
            }

            try {
                if (arguments?.containsKey("postTitle") == true) {
                    val itemTitle = arguments?.getString("postTitle")
                    if (itemTitle != null)
                        binding.amsPageListView.setTitleHeading(itemTitle)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.amsPageListView.setPageListener(this)
        // The search button of the title bar opens the search (onRightButtonClick).
        binding.amsPageListView.setRightButton(listOf(AMSTitleBar.RightButtonType.SEARCH))

        morePagesMode = arguments?.getBoolean("open_more_pages") ?: false
        if (morePagesMode) {
            val pagesList = ApiData.getInstance().getMorePagesData(requireContext())
            if (pagesList != null && pagesList.isNotEmpty()) {
                val list = arrayListOf<AMSPageListValue>()
                for (item in pagesList) {
                    val pageItem = AMSPageListValue()
                    pageItem.itemTitle = item.title.rendered
                    pageItem.itemId = item.id.toString()
                    pageItem.parentId = item.parent.toString()
                    list.add(pageItem)
                    pageItems.add(
                        PagesDataItem(
                            id = item.id.toLong(),
                            parent = item.parent,
                            link = item.link,
                            title = Title(item.title.rendered)
                        )
                    )
                }
                binding.amsPageListView.createPageList(list)
            }
        } else {
            // When loading is not allowed, a timeout view is shown instead of the list.
            if (handleFragmentOpen(requireContext(), this) || AppConfig.useDatabase) {
            // Keep the loaded pages so item clicks can be resolved
            viewModel.liveData.observe(viewLifecycleOwner) { result ->
                pageItems.addAll(result)
            }

            binding.custAllPageView.setContent {
                app.screens.PagingComposeLambda(this)
            }

            loadPages()
            } else binding.amsPageListView.showTimeOut(true)
        }

    }

    override fun onFirstShow() {
        // Asks the list view to refresh its data when the screen is shown for the first time.
        binding.amsPageListView.updateData()
    }

    /**
     * Sets this fragment as listener, the pages URL and optional search parameter on the view
     * model, then collects its paging state into the list view; the URL uses !!, so defaultData
     * must contain the pages API URL.
     */
    private fun loadPages() {
        if (handleFragmentOpen(requireContext(), this) || AppConfig.useDatabase) {
            binding.amsPageListView.showProgressBar(uiValue)
            viewModel.listener = this
            viewModel.url =
                defaultData.api_version_info?.api_ams_wc_get_pages?.apiUrl!!
            viewModel.params = hashMapOf<String, String>().apply {
                if (searchValue.isNotEmpty()) {
                    put("search", searchValue)
                }
            }

            // The previous collector is cancelled first so two loads never feed the view at once.
            pagesJob?.cancel()
            // Launched in the view lifecycle scope, so collection also stops when the view is
            // destroyed; collectLatest drops an unfinished submit once newer data arrives.
            pagesJob = viewLifecycleOwner.lifecycleScope.launch {
                viewModel.viewModelState.collectLatest {
                    binding.amsPageListView.submitData(it)
                }
            }
        } else {
            // Without permission to load, the spinner is removed and the timeout view shown.
            binding.amsPageListView.hideProgressBar()
            binding.amsPageListView.showTimeOut(true)
        }
    }
}
