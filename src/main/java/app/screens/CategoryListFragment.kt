/*
 * Lists product categories from the URL given in the arguments, or from the all-categories URL in
 * default data when none is given. load resets the page list and the failure flag, shows the
 * progress bar and starts the fetch. The categories LiveData result is passed to
 * ProductCategoryResultHandler with this fragment. Taps come back through the page-list listener:
 * an item opens a product list, an arrow opens another instance of this screen for the
 * subcategories, and refresh or timeout run load again.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.BaseFragment
import app.remote.ProductCategoryRepository
import app.viewmodels.ProductCategoryViewModel
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductCategoryBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.productCategory.Children
import com.obvomex.baselibrary.custompages.AMSPageListComposeListener
import com.obvomex.baselibrary.custompages.AMSPageListValue
import com.obvomex.baselibrary.titlebar.AMSTitleBar

/**
 * The product categories (arguments category_url, e.g. ".../categories?category=", and
 * category_title). A category opens its products; the arrow of one with subcategories opens those.
 */
class CategoryListFragment : BaseFragment<ProductCategoryViewModel, FragmentProductCategoryBinding, ProductCategoryRepository>(),
    AMSPageListComposeListener {
    /**
     * Cleared at the start of each load, so a refresh does not append to the old entries.
     */
    val pageList: MutableList<AMSPageListValue> = ArrayList()
    var loadFailed = false

    override fun getViewModelClass() = ProductCategoryViewModel::class.java
    override fun getApp() = requireActivity().application
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProductCategoryBinding.inflate(inflater, container, false)
    override fun createRepository() =
        ProductCategoryRepository(remoteDataSource.buildApi(ApiInterface::class.java), database, networkManager)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.custAllPagesView.setPageListener(this)
        binding.custAllPagesView.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.custAllPagesView.setTitleHeading(arguments?.getString("category_title") ?: "")
        viewModel.categories.observe(viewLifecycleOwner) { ProductCategoryResultHandler(this).invoke(it) }
        load()
    }

    private fun load() {
        pageList.clear()
        loadFailed = false
        binding.progressBar.visibility = View.VISIBLE
        // The argument URL wins over default data, and an empty string is used when neither
        // exists.
        val url = arguments?.getString("category_url")
            ?: ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_all_categories?.apiUrl ?: ""
        viewModel.fetchCategories(url)
    }

    fun stopLoading() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Recursive: each child's own children become its sub-list, a null child list gives an empty
     * one, and a missing count stays null.
     */
    fun toPageSubList(children: List<Children>): List<AMSPageListValue> = children.map { child ->
        AMSPageListValue().apply {
            itemTitle = child.name
            itemId = child.term_id.toString()
            parentId = child.parent.toString()
            count = child.count?.toString()
            pageSubList = toPageSubList(child.children.orEmpty())
        }
    }

    /** A category: its products, newest first. */
    override fun onItemClick(positionItem: AMSPageListValue) {
        val defaultData = ApiData.getInstance().getDefaultData(requireContext())
        showFragment(ProductListFragment().apply {
            arguments = Bundle().apply {
                // The category id is appended as a query: an item id 15 gives the products URL
                // followed by "?category=15".
                putString("product_url", defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl + "?category=" + positionItem.itemId)
                putString("productListTitle", positionItem.itemTitle)
                putString("order", "desc")
                putString("order_by", "date")
            }
        })
    }

    /** The arrow: the category's subcategories. */
    override fun onArrowClicked(positionItem: AMSPageListValue) {
        val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_all_categories?.apiUrl
        showFragment(CategoryListFragment().apply {
            arguments = Bundle().apply {
                // The subcategory screen reuses the all-categories URL with the tapped category's
                // id as the query.
                putString("category_url", "$url?category=${positionItem.itemId}")
                putString("category_title", positionItem.itemTitle)
            }
        })
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = handleBack()

    override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType) {}

    /**
     * Refresh and timeout both reload from scratch.
     */
    override fun onRefreshButtonClick() = load()

    override fun onTimeOutClicked() = load()
}
