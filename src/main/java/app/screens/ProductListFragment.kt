/*
 * Shows a two-column grid of products paged by ProductListViewModel, with wishlist hearts, a
 * filter screen and an empty view. onViewCreated copies the product_url's query parameters and the
 * order, order_by and search arguments into the query map. It also hooks the wishlist and profile
 * observers, then calls load. load strips the query part from the URL, cancels the previous
 * collection and submits each paging emission to the adapter. applyFilter edits the same map and
 * reloads, so the map holds every filter of the list. setProducts gathers loaded items into
 * products, which setEmptyState checks before showing the empty view.
 */
package app.screens

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.BaseFragment
import app.remote.ProductRepository
import app.utils.setVisible
import app.viewmodels.ProductListViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductListComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.obvomex.baselibrary.custompost.AMSPostListValue
import com.obvomex.baselibrary.custompost.AMSRelatedProductsPagingAdapter
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Products of one request, 20 a page: new products, sale products (product_url "...?on_sale=1"),
 * a category or a search (arguments postTitle, product_url, order, order_by, filter_url,
 * productListTitle, search). Shows the empty view when nothing matches.
 */
class ProductListFragment : BaseFragment<ProductListViewModel, FragmentProductListComposeBinding, ProductRepository>() {
    /**
     * Set first in onViewCreated; load and toggleWishList read it.
     */
    lateinit var defaultData: DefaultData
    /** The product of the last in-app purchase order. */
    var selectedSkuDetails: com.android.billingclient.api.SkuDetails? = null
    /** The products of the pages loaded so far. */
    val products = ArrayList<Value>()
    /** The query of the list: the product_url's own parameters, the sort and the filters. */
    val query = HashMap<String, Any>()
    /**
     * The lambda reads adapter only when invoked, so the adapter being declared further down is
     * not a problem.
     */
    val tracker = WishListTracker { adapter.refresh() }
    /**
     * The running paging collection; each load cancels and replaces it.
     */
    private var loading: Job? = null
    /**
     * A tap on the heart toggles the wishlist; any other tap opens the product.
     */
    private val adapter = AMSRelatedProductsPagingAdapter { item, heart, _ -> if (heart) toggleWishList(item.itemId) else openProduct(item) }

    override fun getViewModelClass() = ProductListViewModel::class.java
    override fun getApp() = requireActivity().application
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProductListComposeBinding.inflate(inflater, container, false)
    override fun createRepository() = ProductRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        val args = arguments ?: Bundle()
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.amsTitleBar.setTitleBarHeading(args.getString("productListTitle") ?: args.getString("postTitle") ?: "")
        binding.amsTitleBar.setTitleBarListener(TitleBarBackListener(this))
        // For example, product_url ".../products?on_sale=1" puts on_sale=1 into the query.
        val url = Uri.parse(args.getString("product_url") ?: defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl ?: "")
        // A parameter without a value is stored as "".
        url.queryParameterNames.forEach { query[it] = url.getQueryParameter(it) ?: "" }
        args.getString("order")?.let { query["order"] = it }
        // The order_by argument is sent under the API key orderby.
        args.getString("order_by")?.let { query["orderby"] = it }
        args.getString("search")?.let { query["search"] = it }
        binding.rvProducts.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvProducts.adapter = adapter
        binding.btnFilter.setOnClickListener { showFragment(FilterFragment.forList(this)) }
        viewModel.wishListAdded.observe(viewLifecycleOwner) { ProductListLoadHandler(this).invoke(it) }
        viewModel.wishListRemoved.observe(viewLifecycleOwner) { WishListResultHandler(this).invoke(it) }
        viewModel.userProfile.observe(viewLifecycleOwner) { UserProfileLoadHandler(this).invoke(it) }
        // The profile is fetched only for logged-in users.
        if (CatalogueSession.isLoggedIn(requireContext())) {
            viewModel.fetchUserProfile(defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl ?: "", CatalogueSession.auth(requireContext()))
        }
        load()
    }

    /** (Re)loads the list from page 1 with [query]. */
    fun load() {
        // Clearing lets the empty check count only products of this load.
        products.clear()
        binding.progressBar.visibility = View.VISIBLE
        // The query part is dropped here because its parameters are already in query, so they are
        // not sent twice.
        val url = (arguments?.getString("product_url") ?: defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl ?: "").substringBefore('?')
        loading?.cancel()
        loading = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest with submitData lets a newer page emission replace an older one.
            viewModel.products(this@ProductListFragment, url, query, defaultData).collectLatest { adapter.submitData(it) }
        }
    }

    /** Applies the filter screen's choice: [changes] set, keys with "" removed. */
    fun applyFilter(changes: Map<String, String>) {
        // For example, query {on_sale=1, category=5} with changes {category="", min_price="10"}
        // becomes {on_sale=1, min_price=10}.
        changes.forEach { (key, value) -> if (value.isEmpty()) query.remove(key) else query[key] = value }
        load()
    }

    /** The stock text format and the context the paging source reads the cart and settings with. */
    fun getRequestInfo(): Pair<String, Context> = Pair(getString(R.string.stock_count), requireContext())

    fun setEmptyState(empty: Boolean) {
        // The view is checked here and again inside the posted block, since it can be destroyed in
        // between.
        if (view == null) return
        binding.root.post {
            if (view != null) {
                binding.progressBar.visibility = View.GONE
                // The empty view shows only when flagged and when no product has arrived since the
                // last load.
                binding.tvEmpty.setVisible(empty && products.isEmpty())
            }
        }
    }

    fun setProducts(list: List<Value>) {
        // Appends to the current list; load clears it.
        products.addAll(list)
    }

    fun showNetworkError() = setEmptyState(true)

    /** Adds the product to the wishlist, or takes it off when it is there; logged-out users are sent to login. */
    fun toggleWishList(productId: String) {
        if (!CatalogueSession.isLoggedIn(requireContext())) return showFragment(LoginFragment())
        // Wishlist ids are stored as strings, matching the adapter's itemId.
        val add = !ApiData.getInstance().getWishListData(requireContext()).contains(productId)
        val info = defaultData.api_version_info
        val url = if (add) info?.api_ams_wc_add_wishlist?.apiUrl else info?.api_ams_wc_remove_wishlist?.apiUrl
        binding.progressBar.visibility = View.VISIBLE
        // Unlike the detail screen, this passes the add flag along with the URL.
        viewModel.updateWishList(url ?: "", CatalogueSession.auth(requireContext()), productId, add)
    }

    private fun openProduct(item: AMSPostListValue) {
        // newInstance turns a non-numeric itemId into 0.
        showFragment(ProductDetailsFragment.newInstance(item.itemId))
    }
}
