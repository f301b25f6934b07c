/*
 * Shows a list of blog categories, custom-post terms or a passed-in set of subcategories, with
 * optional ads above and below the list. onViewCreated reads the arguments into fields, sets up
 * ads and the title bar, then either shows the subcategory list held by ApiData or asks the view
 * model for data. The view model's LiveData observers turn each response into nested
 * AMSPageListValue entries kept in pageList. Tapping an arrow stores that item's children in
 * ApiData and opens a new instance flagged as a subcategory, while tapping an item opens
 * PostFragment for it.
 */
package app.screens

import android.app.Application
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.ads.AdLoader
import app.callbacks.BaseFragment
import base.ViewModelFactory
import app.ads.NativeAdLoader
import app.remote.AppRepository
import app.viewmodels.CategoryViewModel
import com.obvomex.baselibrary.custompages.AMSPageListComposeListener
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCategoryBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.blogCategories.BlogCategoriesItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.AdModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

class CategoryPageListFragment :
    BaseFragment<CategoryViewModel, FragmentCategoryBinding, AppRepository>(),
    AMSPageListComposeListener {

    /**
     * Path segment appended to the categories or custom posts URL; when it is empty, no segment is
     * added.
     */
    var restBase: String = ""
    var isCustomApi: Boolean = false
    /**
     * Parent id appended after restBase when custom posts are loaded.
     */
    var postId: String = ""
    var postType: String = ""
    /**
     * Query key that carries the item id in the custom posts URL built by onItemClick.
     */
    var slug: String = ""
    lateinit var defaultData: DefaultData
    lateinit var adTopView: LinearLayout
    lateinit var adBottomView: LinearLayout
    /**
     * Entries currently shown. onItemClick only opens items whose id is found here, and a
     * refreshed subcategory instance redraws this list.
     */
    var pageList = arrayListOf<AMSPageListValue>()
    /**
     * Read from the postTitle argument and passed on to PostFragment, URL-encoded in the custom
     * mode link.
     */
    var categoryTitle: String = ""

    override fun getApp(): Application {
        return requireActivity().application
    }

    override fun getViewModelClass(): Class<CategoryViewModel> {
        return CategoryViewModel::class.java
    }

    override fun onErrorReceived() {
        super.onErrorReceived()
    }

    /**
     * A new level opens only when the item has children. The child list travels through the
     * ApiData singleton rather than the Bundle, and the new instance reads it back in
     * onViewCreated.
     */
    override fun onArrowClicked(positionItem: AMSPageListValue) {
        if (positionItem.pageSubList != null && positionItem.pageSubList!!.isNotEmpty()) {
            ApiData.getInstance().aMSSubCategoryList = positionItem.pageSubList!!
            val fragment = CategoryPageListFragment()
            fragment.arguments = Bundle().apply {
                putBoolean("is_subcategory", true)
            }
            showFragment(fragment)
        }
    }

    override fun onItemLoaded() {
        super.onItemLoaded()
    }

    override fun onItemClick(positionItem: AMSPageListValue) {
        val itemId = positionItem.itemId
        // Keeps the tap only if pageList has an entry with the same numeric id. For example, ids
        // "07" and "7" match because both become 7. toInt throws if an id is not a number.
        val tempCategory =
            pageList.filter { it.itemId != null && it.itemId!!.toInt() == positionItem.itemId!!.toInt() }
        if (tempCategory.isNotEmpty()) {
            // The url is the custom posts base, then /postType, then the query slug=itemId plus
            // the encoded title. For example, postType "books", slug "genre" and id "5" give
            // base/books?genre=5&taxonomy_title=... Here rest_base is given postType.
            if (isCustomApi) {
                val postsFragment = PostFragment()
                postsFragment.arguments = Bundle().apply {
                    putString("slug", slug)
                    putString("id", itemId)
                    putString("post_type", postType)
                    putString("category_title", categoryTitle)
                    putString("rest_base", postType)
                    putString(
                        "url",
                        "${defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl}/$postType?$slug=$itemId&taxonomy_title=${Uri.encode(categoryTitle)}"
                    )
                }

                showFragment(postsFragment)
            } else {
                // Otherwise PostFragment gets the id as its categories filter and the tapped
                // item's own title.
                showFragment(PostFragment().apply {
                    arguments = Bundle().apply {
                        putString("categories", itemId)
                        putString("category_title", positionItem.itemTitle)
                    }
                })
            }
        }
    }

    override fun onRefreshButtonClick() {
        // When openFragment returns false, nothing is cleared or reloaded.
        if (openFragment(requireContext(), this)) {
            // The old entries are cleared before the progress bar shows, so stale rows vanish
            // during the reload.
            binding.amsPageListView.clearUI()
            binding.amsPageListView.showProgressBar()
            // A subcategory instance shows its stored child list again instead of loading.
            if (arguments?.getBoolean("is_subcategory") == true) {
                binding.amsPageListView.createPageList(pageList, true)
            } else if (isCustomApi) {
                loadCustomPosts(restBase, postId)
            } else {
                loadAllCategories(restBase)
            }
        }
    }

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {
    }

    /**
     * A timeout retry behaves exactly like the refresh button.
     */
    override fun onTimeOutClicked() {
        onRefreshButtonClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to empty strings or false, which makes the load URLs drop
        // their optional segments.
        restBase = arguments?.getString("rest_base") ?: ""
        postId = arguments?.getString("id") ?: ""
        postType = arguments?.getString("post_type") ?: ""
        slug = arguments?.getString("slug") ?: ""
        categoryTitle = arguments?.getString("postTitle") ?: ""
        isCustomApi = arguments?.getBoolean("custom_api") ?: false
        val isSubcategory = arguments?.getBoolean("is_subcategory") ?: false

        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        adTopView = binding.amsPageListView.topAdView
        adBottomView = binding.amsPageListView.bottomAdView
        requireActivity()
        // AdLoader is used when implementation_version is set and is not "1". Otherwise native ads
        // load only when page_lists_toggle parses to 1, and they use the first page_lists_ads
        // entry.
        if (defaultData.theme?.app_monetization?.implementation_version != null &&
            defaultData.theme?.app_monetization?.implementation_version!!.isNotEmpty() &&
            defaultData.theme?.app_monetization?.implementation_version != "1"
        ) {
            AdLoader(requireActivity()).showAds(
                requireActivity(),
                defaultData,
                "post_cat",
                adTopView,
                adBottomView
            )
        } else if (defaultData.theme?.app_monetization?.android?.page_lists_toggle != null &&
            defaultData.theme?.app_monetization?.android?.page_lists_toggle?.toInt() == 1
        ) {
            var adModel: AdModel? = null
            if (defaultData.theme?.app_monetization?.android?.page_lists_ads?.getOrNull(0) != null) {
                adModel =
                    defaultData.theme?.app_monetization?.android?.page_lists_ads?.getOrNull(0)
            }
            // Nothing loads without a first ad entry. A null unit id or position is passed as an
            // empty string.
            adModel?.let {
                NativeAdLoader().load(
                    requireActivity(),
                    it.ad_unit_id ?: "",
                    it.ad_position ?: "",
                    binding.amsPageListView.topAdView,
                    binding.amsPageListView.bottomAdView,
                    false,
                    { }
                )
            }
        }

        binding.amsPageListView.setPageListener(this)

        // Exceptions from the language downloads or the title bar setup are printed and do not
        // stop the list from loading below.
        try {
            AMSLanguageUtils.downloadLanguageStaticModel("Pages") { }
            // Only an instance opened from the bottom bar changes its left button: a menu when the
            // host activity has a drawer, and none otherwise. A failed cast or missing arguments
            // is caught and printed.
            if (arguments!!.getBoolean("fromBottom")) {
                if ((requireActivity() as HomeActivity).isDrawerEnabled()) {
                    binding.amsPageListView.setLeftButton(AMSTitleBar.LeftButtonType.MENU)
                } else {
                    binding.amsPageListView.setLeftButton(
                        AMSTitleBar.LeftButtonType.NONE
                    )
                }
            }
            try {
                if (arguments!!.containsKey("postTitle")) {
                    arguments!!.getString("postTitle")
                        ?.let {
                            AMSLanguageUtils.downloadLanguageModel(it) { }
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (openFragment(requireContext(), this)) {
            binding.amsPageListView.showProgressBar()
            if (isSubcategory) {
                // This is the list stored by onArrowClicked in the parent instance. pageList
                // becomes that same list object.
                val tempCategory = ApiData.getInstance().aMSSubCategoryList
                pageList.clear()
                pageList = tempCategory as ArrayList<AMSPageListValue>
                binding.amsPageListView.createPageList(pageList, true)
            } else if (isCustomApi) {
                loadCustomPosts(restBase, postId)
            } else {
                loadAllCategories(restBase)
            }
        }


        // Both observers replace pageList with the converted response, so later taps and arrows
        // use the new entries. A failure shows the no-internet screen, and other states are
        // ignored.
        viewModel.categoriesResponse.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                pageList = toPageListValues(it.value as List<BlogCategoriesItem>)
                binding.amsPageListView.createPageList(
                    pageList,
                    true
                )
            } else if (it is Resource.Failure) {
                binding.amsPageListView.showNoInternetScreen()
            }
        }

        viewModel.customPostsResponse.observe(viewLifecycleOwner) {
            if (it is Resource.Success) {
                pageList = toPageListValues(it.value as List<BlogCategoriesItem>)
                binding.amsPageListView.createPageList(
                    pageList,
                    true
                )
            } else if (it is Resource.Failure) {
                binding.amsPageListView.showNoInternetScreen()
            }
        }

    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        setTitleBarButton(leftButton, this)
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        return FragmentCategoryBinding.inflate(inflater, container, false)
    }

    override fun createRepository(): ViewModelFactory {
        return AppRepository(
            remoteDataSource.buildApi(ApiInterface::class.java),
            database, networkManager
        )
    }

    /**
     * Builds the base categories apiUrl plus /restBase when restBase is set. For example, restBase
     * "news" gives base + "/news". The !! throws if the config has no such URL.
     */
    fun loadAllCategories(restBase: String) {
        val pRestBase = if (restBase.isNotEmpty()) "/$restBase" else ""

        viewModel.getAllCategories(
            "${
                defaultData.api_version_info?.api_ams_wc_get_all_blog_categories?.apiUrl!!
            }$pRestBase"
        )
    }

    /**
     * Appends /parentRestBase and /parentId, each only when it is non-empty. For example, "books"
     * and "12" give base/books/12, and an empty id gives base/books.
     */
    fun loadCustomPosts(parentRestBase: String, parentId: String) {
        val pRestBase = if (parentRestBase.isNotEmpty()) "/$parentRestBase" else ""
        val pParentChild = if (parentId.isNotEmpty()) "/$parentId" else ""
        viewModel.getCustomPosts(
            "${
                defaultData.api_version_info?.api_ams_wc_get_custom_posts?.apiUrl!!
            }$pRestBase$pParentChild"
        )
    }

    // Converts categories and their children into nested page list entries.
    fun toPageListValues(list: List<BlogCategoriesItem>): ArrayList<AMSPageListValue> {
        val array = arrayListOf<AMSPageListValue>()
        list.forEach {
            val amsPageListValue = AMSPageListValue().apply {
                itemTitle = it.name
                // term_id and parent are stored as strings, and onItemClick later parses itemId
                // back to an Int.
                itemId = it.term_id.toString()
                parentId = it.parent.toString()
                // Recurses with null children treated as empty, so each entry gets a non-null sub
                // list that may be empty; onArrowClicked checks exactly that.
                pageSubList = toPageListValues(it.children.orEmpty())
            }
            array.add(amsPageListValue)
        }
        return array
    }
}
