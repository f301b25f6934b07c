/*
 * Shows one product, fetched by id through ProductDetailsState, and lets the user put it in the
 * cart or the wishlist, or buy it in-app. onViewCreated reads the store defaults and settings and
 * installs the photo pager. It then registers observers for the product, its variations, reviews,
 * the wishlist and the shared GalleryViewModel, and calls loadProduct. The product observer leads
 * to bindProduct, which fills the texts and starts the reviews and related-product loads. Variable
 * products get a Compose attribute picker drawn by showVariations, and showVariation shows a
 * chosen variation's price, stock and cart buttons. GalleryViewModel is activity-scoped: setting
 * its isTriggered tells other screens that the cart, wishlist or recently viewed list changed.
 */
package app.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseFragment
import app.callbacks.GenericAdapter
import app.remote.ProductDetailsRepository
import app.transport.CallbackAdapter
import app.ui.list.ProductPhotoAdapter
import app.utils.AppUtils
import app.utils.setVisible
import app.viewmodels.GalleryViewModel
import app.viewmodels.ProductDetailsState
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProductDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Attribute
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsDataItem
import com.obvomex.baselibrary.custompost.AMSRelatedProductsPagingAdapter
import com.obvomex.baselibrary.utils.AMSViewUtils
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * One product (argument product_id): images, name, price, stock, the variation attributes of a
 * variable product (picking them selects the matching variation and its price), the reviews
 * block, related products, the wishlist mark and the cart badge.
 */
class ProductDetailsFragment : BaseFragment<ProductDetailsState, FragmentProductDetailsBinding, ProductDetailsRepository>() {
    /**
     * Set first in onViewCreated; every request URL and the price formatting read it.
     */
    lateinit var defaultData: DefaultData
    /**
     * showPrice casts this with as? SettingsData, so formatPrice gets null whenever the stored
     * list is not a SettingsData.
     */
    var settings: List<SettingsDataItem>? = null
    /**
     * Scoped to the hosting activity, so every fragment there shares one instance.
     */
    val galleryViewModel by activityViewModels<GalleryViewModel>()
    /**
     * Created in onViewCreated with an empty list; bindProduct replaces its images.
     */
    lateinit var adapter: ProductPhotoAdapter
    var attributesAdapter: GenericAdapter<Attribute>? = null
    /** Related products of the pages loaded so far. */
    val relatedProducts = ArrayList<Value>()
    /**
     * The background of the picked option and of the other options in variationAttributeContent.
     */
    val selectedColor = Color(0xFF3064F9)
    val defaultColor = Color(0xFFE3E3E3)
    /**
     * When true, addToCart requires a picked variation and adds nothing without one.
     */
    var isVariable = false
    /**
     * Set by showPrice from the shown item's stock; showVariation offers the cart button only
     * while this is true.
     */
    var enabled = false
    var isFlagged = false
    var showReviews = true
    /** The in-app purchase details of this product, once the billing client answers. */
    var selectedSkuDetails: com.android.billingclient.api.SkuDetails? = null
    /** Pull-to-refresh reloads the product of the product_id argument (how [newInstance] opens it). */
    var loadFromArguments = true
    /** The variation a refresh of a variation keeps. */
    var variationId: Long? = null
    /** Guests (not logged in) get no cart buttons. */
    val isGuestUser: Boolean get() = !CatalogueSession.isLoggedIn(requireContext())

    override fun getViewModelClass() = ProductDetailsState::class.java
    override fun getApp() = requireActivity().application
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProductDetailsBinding.inflate(inflater, container, false)
    /**
     * This repository is built from the API alone, without database or network manager.
     */
    override fun createRepository() = ProductDetailsRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    fun sharedState(): GalleryViewModel = galleryViewModel

    /** The stock text format and the context the related-products source reads with. */
    fun getContextPair(): Pair<String, Context> = Pair(getString(R.string.stock_count), requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // defaultData must be set before the photo adapter below, which is given it.
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        settings = ApiData.getInstance().getSettingsData(requireContext())
        adapter = ProductPhotoAdapter(ArrayList(), defaultData, ProductShimmerLambda(this, 3))
        binding.viewPager.adapter = adapter
        binding.rvReviews.layoutManager = LinearLayoutManager(requireContext())
        // Each emission is handled by a newly created ProductDetailsObserver bound to this
        // fragment.
        viewModel.productDetails.observe(viewLifecycleOwner) { ProductDetailsObserver(this).invoke(it) }
        viewModel.variations.observe(viewLifecycleOwner) { showVariations() }
        viewModel.reviews.observe(viewLifecycleOwner) { ProductReviewsCallback(this).invoke(it) }
        viewModel.wishList.observe(viewLifecycleOwner) { onWishListChanged(it) }
        // Runs for writes from any screen, including this fragment's own writes in addToCart,
        // onWishListChanged and rememberViewed.
        sharedState().isTriggered.observe(viewLifecycleOwner) { CartCountUpdater(this).invoke(it) }
        // A selected id reloads only the product already on screen. Null ids, other ids and any id
        // arriving before the first product is loaded are ignored.
        galleryViewModel.selectedProductId.observe(viewLifecycleOwner) { id ->
            if (id != null && viewModel.isProductInitialized() && id == viewModel.product.id) loadProduct(id)
        }
        binding.ivWishList.setOnClickListener { toggleWishList() }
        binding.btnAddCart.setOnClickListener { addToCart() }
        // A store that takes in-app purchase orders sells the product through Google Play too.
        view.findViewById<View>(R.id.btnBuyInApp).apply { setVisible(defaultData.api_version_info?.api_ams_wc_post_create_iap_order != null) }
            .setOnClickListener { queryInAppPurchase(arguments?.getLong("product_id").toString()) }
        binding.ivMoreReviews.setOnClickListener(ProductDetailsClickListener(this, 7))
        // Posted so it runs after the view has been laid out.
        binding.root.post(ViewPagerResetRunnable(this, 1))
        binding.swipeRefresh.setOnRefreshListener(CallbackAdapter(this, 11))
        // A missing product_id becomes 0, and a request is still sent for it.
        loadProduct(arguments?.getLong("product_id") ?: 0L)
    }

    fun hasConnection(context: Context, fragment: Fragment) = AppUtils.isOnline(context)

    fun startLoading() {
        // The spinner stays until hideProgress hides it.
        binding.progressBar.visibility = View.VISIBLE
    }

    fun loadProduct(productId: Long) {
        // The id is appended as a path segment: an endpoint ending in /products and id 42 give
        // /products/42.
        viewModel.fetchProductDetails("${defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl}/$productId")
    }

    fun loadReviews(productId: Long) {
        // Takes an explicit id, unlike the private overload, which uses the loaded product.
        viewModel.fetchReviews(defaultData.api_version_info?.api_ams_wc_get_product_reviews?.apiUrl ?: "", productId)
    }

    /** Shows [product]: texts, prices, stock, images, wishlist mark; loads its reviews and related products. */
    fun bindProduct(product: Value) {
        // The name is parsed as HTML, so entities and tags are rendered as formatted text.
        binding.tvName.text = AMSViewUtils.asHtmlString2(product.name)
        showPrice(product)
        // Null images become an empty list, which clears the pager.
        adapter.updateList(product.images ?: ArrayList())
        showWishListMark()
        rememberViewed(product)
        loadReviews()
        loadRelatedProducts(product.related_ids)
    }

    /** Related products: the products of [ids]. */
    fun loadRelatedProducts(ids: List<Long>?) {
        // A null list counts as no related ids.
        val related = ids.orEmpty()
        // For example, ids [4, 9] send include=4,9. With no ids, no request is sent and the
        // section is hidden.
        if (related.isNotEmpty()) viewModel.loadRelatedProducts(this, productsUrl(), hashMapOf("include" to related.joinToString(",")), defaultData)
        showRelatedProducts(related.isNotEmpty())
    }

    /** Related products by the detail-page filter: featured products, else the latest ones. */
    fun loadFilteredRelated(featured: Boolean) {
        // The query holds exactly one key: featured=true, or orderby=date.
        val query = hashMapOf<String, Any>(if (featured) "featured" to true else "orderby" to "date")
        viewModel.loadRelatedProducts(this, productsUrl(), query, defaultData)
        showRelatedProducts(true)
    }

    /**
     * Falls back to "" when the store defaults lack the products endpoint.
     */
    private fun productsUrl() = defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl ?: ""

    private fun showRelatedProducts(show: Boolean) {
        binding.llRelatedProducts.setVisible(show)
        binding.productsView.setVisible(show)
        binding.rvRelatedProducts.setVisible(show)
        // Each call with true installs a new adapter and launches a collector in the view's
        // lifecycle scope, which stops when the view is destroyed.
        if (show) {
            // Tapping a related product opens another detail screen through newInstance.
            val relatedAdapter = AMSRelatedProductsPagingAdapter { item, _, _ -> showFragment(newInstance(item.itemId)) }
            binding.rvRelatedProducts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.rvRelatedProducts.adapter = relatedAdapter
            viewLifecycleOwner.lifecycleScope.launch { RelatedProductsCollector(this@ProductDetailsFragment, relatedAdapter).collect() }
        }
    }

    /** Price (the sale price with the regular one beside it while on sale) and stock of [item]. */
    private fun showPrice(item: Value) {
        val symbol = AMSViewUtils.asHtmlString2(defaultData.currency_symbol)
        // AppUtils.getPrices gives the regular and the sale price of the item.
        val (regular, sale) = AppUtils.getPrices(item, defaultData)
        val regularText = AppUtils.formatPrice(regular, settings as? SettingsData, symbol)
        val saleText = AppUtils.formatPrice(sale, settings as? SettingsData, symbol)
        // An empty sale text shows the regular price alone; otherwise sale_price is filled with
        // the sale text first and the regular text second.
        binding.tvPrice.text = if (saleText.isEmpty()) regularText else getString(R.string.sale_price, saleText, regularText)
        val (stockText, inStock) = AppUtils.getStockInfo(requireContext(), item, getString(R.string.stock_count))
        binding.tvStock.text = stockText
        // inStock may be null, and == true treats null as out of stock.
        enabled = inStock == true
    }

    /** The attribute picker of a variable product. */
    fun showVariations() {
        binding.cvAttributes.setContent {
            // Only attributes flagged variation get a picker row.
            Column { viewModel.currentProduct().attributes.orEmpty().filter { it.variation }.forEach { ComposableContent(this@ProductDetailsFragment, it, 1).invoke(0) } }
        }
    }

    /** Shows the picked [variation]: its price and stock; add to cart only while it is in stock. */
    fun showVariation(index: Int, variation: Value?, variations: List<Value>) {
        // A null variation leaves price, stock and buttons unchanged.
        if (variation == null) return
        showPrice(variation)
        // enabled was just recomputed by showPrice from the variation's stock; guests never get
        // the cart buttons.
        val inStock = enabled && !isGuestUser
        binding.btnAddCart.setVisible(inStock)
        binding.acvAddCartBackground.setVisible(inStock)
    }

    @Composable
    fun variationAttributeContent(attribute: Attribute) {
        // remember keeps the selection across recompositions, starting from the attribute's
        // defaultSelectedValue when it has one.
        val selectedState = remember { mutableStateOf(attribute.defaultSelectedValue ?: "") }
        Column(Modifier.padding(4.dp)) {
            Text(attribute.name.toString())
            Row {
                attribute.options.orEmpty().forEach { option ->
                    val previousColor = Ref.LongRef()
                    // Color.value is a ULong; storing it as a Long in a Ref lets the click action
                    // read and change it, and toULong at the next line restores the same bits.
                    previousColor.element = (if (selectedState.value == option) selectedColor else defaultColor).value.toLong()
                    Text(option, Modifier.padding(4.dp).background(Color(previousColor.element.toULong())).padding(8.dp)
                        .clickable { AttributeToggleAction(previousColor, this@ProductDetailsFragment, attribute, option, selectedState, true).invoke() })
                }
            }
        }
    }

    @Composable
    fun productDetailsContent(value: Value) = Text(AMSViewUtils.asHtmlString2(value.name))

    @Composable
    fun valueItem(value: Value) = productDetailsContent(value)

    @Composable
    fun attributeItem(attribute: Attribute) = variationAttributeContent(attribute)

    private fun loadReviews() {
        // Reads viewModel.product, so it may run only after a product has been loaded.
        viewModel.fetchReviews(defaultData.api_version_info?.api_ams_wc_get_product_reviews?.apiUrl ?: "", viewModel.product.id)
    }

    private fun showWishListMark() {
        // Wishlist entries are stored as strings, so the id is compared as a string.
        val listed = ApiData.getInstance().getWishListData(requireContext()).contains(viewModel.product.id.toString())
        binding.ivWishList.setImageResource(if (listed) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
        binding.ivWishList.isSelected = listed
        // The mark is updated even when hidden; the wishlist setting alone decides visibility.
        binding.ivWishList.setVisible(AppUtils.isWishlistEnabled())
    }

    /** Puts the product (a variable one as its picked variation) in the cart; the cart badges follow. */
    fun addToCart() {
        val product = viewModel.product
        // For a variable product, a missing second value of checkVariation returns without adding
        // anything; other products use no variation.
        val variation = if (isVariable) viewModel.checkVariation(requireContext()).second ?: return else null
        // Price and regular price come from the variation when one was picked, else from the
        // product.
        val item = variation ?: product
        // Always adds quantity "1" under the parent product's name; the variation id is a string,
        // or null.
        ApiData.getInstance().addToCart(requireContext(), CartProductItem(product.id, variation?.id?.toString(),
            product.name ?: "", "1", item.price ?: "", item.regular_price ?: "", null, variation?.attributes, product))
        sharedState().isTriggered.value = true
    }

    /** Adds the product to the wishlist or takes it off; logged-out users are sent to login. */
    private fun toggleWishList() {
        // Does nothing until a product is loaded.
        if (!viewModel.isProductInitialized()) return
        if (!CatalogueSession.isLoggedIn(requireContext())) return showFragment(LoginFragment())
        val id = viewModel.product.id.toString()
        val info = defaultData.api_version_info
        // Adds when the id is not stored yet, else removes; the chosen URL alone tells the server
        // which.
        val add = !ApiData.getInstance().getWishListData(requireContext()).contains(id)
        val url = if (add) info?.api_ams_wc_add_wishlist?.apiUrl else info?.api_ams_wc_remove_wishlist?.apiUrl
        viewModel.updateWishList(url ?: "", CatalogueSession.auth(requireContext()), id)
    }

    private fun onWishListChanged(resource: Resource<List<String?>?>) {
        if (resource is Resource.Success) {
            // The server's list replaces the stored one, with null entries dropped.
            ApiData.getInstance().setWishListData(requireContext(), resource.value.orEmpty().filterNotNull())
            showWishListMark()
            // the other screens (the wishlist screen) follow
            sharedState().isTriggered.value = true
        } else {
            // Any resource other than Success shows this toast.
            ProductDetailsToastShower(this).invoke(getString(R.string.something_went_wrong_please_try_again))
        }
    }

    /** Puts [product] first in the recently viewed products (each once, the latest ten). */
    private fun rememberViewed(product: Value) {
        val viewed = ApiData.getInstance().getRecentlyViewedProducts(requireContext())
        // For example, viewed [A, B, C] and opening B gives [B, A, C]. Once the list holds ten
        // products, opening a new one drops the oldest.
        viewed.removeAll { it.id == product.id }
        viewed.add(0, product)
        ApiData.getInstance().setRecentlyViewedProducts(requireContext(), viewed.take(10))
        sharedState().isTriggered.value = true
    }

    companion object {
        fun hideProgress(fragment: ProductDetailsFragment) {
            fragment.binding.progressBar.visibility = View.GONE
        }

        fun newInstance(productId: String?) = ProductDetailsFragment().apply {
            // A null or non-numeric id becomes 0.
            arguments = Bundle().apply { putLong("product_id", productId?.toLongOrNull() ?: 0L) }
        }
    }
}
