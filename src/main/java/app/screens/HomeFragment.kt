/*
 * Builds the home tab from the store's dashboard: each enabled section becomes a bold heading plus
 * its entries, in position order, rebuilt on every load and pull-to-refresh. onViewCreated reads
 * the saved store configuration into defaultData first, because loadHome, the mini-cart prices and
 * the product-list URLs all read it. The activity-wide GalleryViewModel's isTriggered is the
 * shared signal: when other screens set it, the recent-products block, the cart badge and the
 * mini-cart refresh. Taps on headings and entries open other screens through showFragment, chosen
 * by the section's item_type or the entry's type.
 */
package app.screens

import android.app.Application
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import app.callbacks.BaseFragment
import app.remote.ApiRepository
import app.ui.list.BlogBannerAdapter
import app.ui.list.CartItemsAdapter
import app.ui.list.RecentBlogsAdapter
import app.utils.AppUtils
import app.ui.list.RecentProductsAdapter
import app.viewmodels.GalleryViewModel
import app.viewmodels.HomeViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentHomeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.DashboardDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.obvomex.baselibrary.utils.AMSViewUtils

/** The home tab: the store's dashboard sections (products, sale, blog), in their order. */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding, ApiRepository>() {
    /**
     * Set at the start of onViewCreated. Reading it before then throws, as with any unset
     * lateinit.
     */
    lateinit var defaultData: DefaultData
    /** The product of the last in-app purchase order. */
    var skuDetails: com.android.billingclient.api.SkuDetails? = null
    /** The mini-cart over the foot of home: the cart's lines, hidden while the cart is empty. */
    lateinit var cartProductsAdapter: CartItemsAdapter
    /**
     * Built in code by setupMiniCart. It starts GONE and sits at the bottom of the root layout.
     */
    lateinit var mCartLayoutParent: View
    /**
     * Scoped to the activity, so every screen of that activity shares the same isTriggered signal.
     */
    private val galleryViewModel by activityViewModels<GalleryViewModel>()
    /** The recently viewed products and the block that holds them (hidden while there are none). */
    var recentProductsAdapter: RecentProductsAdapter? = null
    var mRecentlyAddedProductLayoutParent: View? = null

    override fun getApp(): Application = requireActivity().application

    override fun getViewModelClass() = HomeViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun createRepository() = ApiRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded before anything else, because setupMiniCart and loadHome read it.
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.tab_home))
        binding.swipeRefresh.setOnRefreshListener { loadHome() }
        // Each dashboard result goes to showSections, which also stops the spinner and the refresh
        // indicator.
        viewModel.dashboard.observe(viewLifecycleOwner, LiveDataObserver(::showSections, 0))
        setupMiniCart()
        // Tapping a recent product opens that product's details by its id.
        recentProductsAdapter = RecentProductsAdapter { showFragment(ProductDetailsFragment.newInstance(it.id.toString())) }
        binding.rvRecentProducts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvRecentProducts.adapter = recentProductsAdapter
        mRecentlyAddedProductLayoutParent = binding.llRecentProducts
        // the product screens ask for a refresh when a product was viewed (or the cart changed)
        galleryViewModel.isTriggered.observe(viewLifecycleOwner) { RecentProductsLoader(this)(it) }
        // First fill, so the block does not wait for a signal.
        RecentProductsLoader(this)(true)
        loadHome()
    }

    /** The cart badge and the mini-cart follow the cart: now, and whenever another screen changes it. */
    private fun setupMiniCart() {
        val context = requireContext()
        val settings = ApiData.getInstance().getSettingsData(context)
        val symbol = AMSViewUtils.asHtmlString2(defaultData.currency_symbol)
        // Prices are formatted with the store settings and the decoded currency symbol. Tapping a
        // line switches to tab 1 through HomeActivity, so the host activity must be a HomeActivity
        // or the cast throws.
        cartProductsAdapter = CartItemsAdapter(ArrayList(), { AppUtils.formatPrice(it, settings, symbol) }) { _, _, _, _ ->
            (activity as HomeActivity).selectTab(1)
        }
        mCartLayoutParent = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = cartProductsAdapter
            visibility = View.GONE
        }
        // Spans the full width, is as tall as its lines, and is pinned to the bottom.
        binding.root.addView(mCartLayoutParent, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        galleryViewModel.isTriggered.observe(viewLifecycleOwner) { changed ->
            CartBadgeUpdater(this)(changed)
            CartVisibilityObserver(this)(changed)
        }
        // Run once now so the badge and the mini-cart match the cart before any signal arrives.
        CartBadgeUpdater(this)(true)
        CartVisibilityObserver(this)(true)
    }

    fun loadHome() {
        // With no dashboard URL in the configuration nothing loads and the spinner is not shown.
        val url = defaultData.api_version_info?.api_ams_wc_get_async_dashboard?.apiUrl ?: return
        binding.progressBar.isVisible = true
        // The answer comes back through the dashboard observer set in onViewCreated.
        viewModel.loadDashboard(requireContext(), url)
    }

    private fun showSections(result: Resource<DashboardData?>) {
        binding.progressBar.isVisible = false
        binding.swipeRefresh.isRefreshing = false
        // A failure or loading result leaves the previous sections on screen. Only a success
        // clears and rebuilds them.
        if (result !is Resource.Success) return
        binding.llContainer.removeAllViews()
        // Only sections with enable 1 are shown, sorted by position parsed as a number. A missing
        // or non-numeric position counts as 0, so positions "2", null and "10" come out as null,
        // "2", "10". The sort is stable, so ties keep the dashboard's order.
        result.value.orEmpty().filter { it.enable == 1 }.sortedBy { it.position?.toIntOrNull() ?: 0 }
            .forEach { binding.llContainer.addView(sectionView(it)) }
    }

    /** A section: its label, then its entries side by side. */
    private fun sectionView(section: DashboardDataItem): View {
        val context = requireContext()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(context).apply {
            // The label may contain HTML. It is decoded to plain text, so "Tea &amp; Cake" shows
            // as "Tea & Cake".
            text = Html.fromHtml(section.label ?: "", 0).toString()
            setTypeface(typeface, Typeface.BOLD)
            textSize = 18f
            // These padding values are pixels, not dp.
            setPadding(32, 32, 32, 8)
            // Only the section types that headingTap knows get a click handler.
            headingTap(section)?.let { tap -> setOnClickListener { tap(it) } }
        })
        val row = LinearLayout(context)
        section.value.forEach { value ->
            row.addView(TextView(context).apply {
                // Uses the entry's rendered title first, then its name, then an empty text.
                text = Html.fromHtml(value.title.rendered ?: value.name ?: "", 0).toString()
                setPadding(32, 16, 32, 16)
                // Each entry opens its own screen by its type through openValue.
                setOnClickListener { openValue(this@HomeFragment, value) }
            })
        }
        // Blog sections show their own vertical list. Every other section shows its entries in one
        // horizontally scrolling row.
        column.addView(blogList(section) ?: HorizontalScrollView(context).apply { addView(row) })
        return column
    }

    /** The blog sections' own lists: sticky posts as banners, the newest posts as rows; other sections: null. */
    private fun blogList(section: DashboardDataItem): RecyclerView? {
        // Any other item_type makes the function return null straight from the when.
        val adapter: RecyclerView.Adapter<*> = when (section.item_type) {
            "sticky_blogs" -> BlogBannerAdapter(section.value, BlogItemOpener(this))
            "new_blogs" -> RecentBlogsAdapter(requireContext(), section.value, PageOpener(this))
            else -> return null
        }
        return RecyclerView(requireContext()).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
    }

    /** What a tap on a section's heading opens, by the section's type (others: nothing). */
    private fun headingTap(section: DashboardDataItem): ((View) -> Unit)? = when (section.item_type) {
        "sticky_blogs" -> MenuClickHandler(this, section, 0)
        "blog_categories" -> MenuClickHandler(this, section, 1)
        "new_products" -> MenuClickHandler(this, section, 5)
        "new_blogs" -> MenuClickHandler(this, section, 6)
        "product_categories" -> MenuClickHandler(this, section, 7)
        "sale_products" -> SaleProductsClickHandler(this, section)
        "pages" -> OpenMorePagesListener(this, section)
        else -> null
    }

    companion object {
        /** A section entry opens its screen: a post, a page, a blog category's posts, a category's products or a product. */
        @JvmStatic
        fun openValue(owner: HomeFragment, value: Value) {
            // The entry's type picks the screen. "post" goes to BlogItemOpener and returns at
            // once. "page" and "category" open post screens with the id and title as arguments. A
            // null type opens that category's product list. Any other type opens product details
            // for the id.
            val screen: Fragment = when (value.type) {
                "post" -> return BlogItemOpener(owner)(value)
                "page" -> PostDetailFragment().apply {
                    arguments = Bundle().apply {
                        putString("pageId", value.id.toString())
                        putString("pageTitle", value.title.rendered)
                    }
                }
                "category" -> PostFragment().apply {
                    arguments = Bundle().apply {
                        putString("categories", value.id.toString())
                        putString("category_title", value.name)
                    }
                }
                null -> ProductListFragment().apply {
                    arguments = Bundle().apply {
                        // The category id is added as a query: base URL U and id 15 give
                        // "U?category=15". The list is sorted newest first.
                        putString("product_url", owner.defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl + "?category=" + value.id)
                        putString("productListTitle", value.name)
                        putString("order", "desc")
                        putString("order_by", "date")
                    }
                }
                else -> ProductDetailsFragment.newInstance(value.id.toString())
            }
            // Every case except "post" ends here.
            owner.showFragment(screen)
        }
    }
}
