/*
 * Shows the stored cart lines with their totals, and wires the coupon, rewards, wishlist and
 * checkout actions around them. onViewCreated first loads default data, settings and the cart
 * lines from ApiData and builds the adapter. It then attaches every observer before starting the
 * countries, cart-verify and rewards requests, so each response finds its handler already in
 * place. The cart lines live in ApiData storage: removeItem writes the shortened list back, and
 * refreshViews rereads storage, rebinds the list and the checkout button, and ends in
 * refreshTotals. refreshTotals recomputes every amount from the lines and the discount values held
 * in the activity-scoped cart state.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BaseFragment
import app.remote.ShopRepository
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import app.ui.list.CartItemsAdapter
import app.utils.AppUtils
import app.viewmodels.CartStateViewModel
import app.viewmodels.CartViewModel
import app.viewmodels.CheckoutViewModel
import app.viewmodels.UserViewModel
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCartBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils

/**
 * The cart: its stored lines with quantities, the store's stock check, coupons, points and
 * rewards, the totals, and the way to checkout.
 */
class CartFragment : BaseFragment<CartViewModel, FragmentCartBinding, ShopRepository>() {
    /**
     * Scoped to the activity, so the coupon, checkout and login state read here is the same
     * instance the activity's other fragments use.
     */
    val cartViewModel: CartStateViewModel by activityViewModels()
    val checkoutViewModel: CheckoutViewModel by activityViewModels()
    val loginViewModel: UserViewModel by activityViewModels()

    /**
     * These are start values only; onViewCreated replaces them, and the getters and wishlist calls
     * below read whatever is held at call time.
     */
    var defaultData = DefaultData()
    var settingsData = SettingsData()
    /**
     * refreshViews replaces this with a fresh list from storage, while removeItem edits it in
     * place and stores it back.
     */
    var cartProducts: MutableList<CartProductItem> = ArrayList()
    var rewardPoints = 0.0
    var rewardsTitle = ""
    /**
     * These are getters, so each read takes the current theme colour instead of one captured when
     * the fragment was built.
     */
    val textColor: Color get() = AMSThemeColorUtils.cartPrimaryColor
    val backgroundColor: Color get() = AMSThemeColorUtils.getDefaultBackgroundColor()
    val primaryColor: Color get() = AMSThemeColorUtils.getCursorColor()
    private lateinit var adapter: CartItemsAdapter
    /**
     * These are getters, so callers get the list refreshViews last loaded rather than one captured
     * earlier.
     */
    val settings get() = settingsData
    val cartItems get() = cartProducts
    /** The applied coupons' list, built once the coupons are known (CartDiscountUpdater). */
    lateinit var appliedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    /**
     * Set true in onViewCreated just before the coupon-discount observer is attached.
     */
    var couponsLoaded = false
    var discountApplied = false
    /** The store ships (it does not ship to "disabled" countries). */
    val isShippingEnabled get() = settingsData.none { it.id == "woocommerce_ship_to_countries" && it.value == "disabled" }

    /**
     * couponState and appliedCoupons both hand out the same cart state, and updateTotals runs
     * refreshTotals.
     */
    fun couponState() = cartViewModel
    fun updateTotals() = refreshTotals()
    fun appliedCoupons() = cartViewModel

    /** Before the login screen opens, any half-kept session is dropped. */
    val authHelper get() = loginViewModel

    /**
     * Adding and removing use the same view model call and differ only in the URL taken from
     * default data. A missing URL is passed as an empty string, and the auth header comes from
     * CatalogueSession.
     */
    fun addToWishList(id: String, toggler: ImageToggler) =
        viewModel.updateWishList(defaultData.api_version_info?.api_ams_wc_add_wishlist?.apiUrl ?: "", CatalogueSession.auth(requireContext()), id, toggler)

    fun removeFromWishList(id: String, toggler: ImageToggler) =
        viewModel.updateWishList(defaultData.api_version_info?.api_ams_wc_remove_wishlist?.apiUrl ?: "", CatalogueSession.auth(requireContext()), id, toggler)

    /**
     * These are hooks the base fragment calls to build this screen's view model, binding and
     * repository.
     */
    override fun getApp(): Application = requireActivity().application

    override fun getViewModelClass() = CartViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCartBinding.inflate(inflater, container, false)

    override fun createRepository() = ShopRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    /**
     * Recomputed from defaultData on each read, so it follows the currency symbol once
     * onViewCreated has loaded it.
     */
    private val symbol get() = AMSViewUtils.asHtmlString2(defaultData.currency_symbol)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        defaultData = ApiData.getInstance().getDefaultData(context)
        settingsData = ApiData.getInstance().getSettingsData(context) ?: SettingsData()
        cartProducts = ApiData.getInstance().getCartProducts(context)
        // The price lambda reads the symbol on every call, but CartRefreshHandler gets the symbol
        // as it stands at this point.
        adapter = CartItemsAdapter(cartProducts, { AppUtils.formatPrice(it, settingsData, symbol) },
            CartRefreshHandler(this, symbol)::invoke)
        binding.rvCartItems.layoutManager = LinearLayoutManager(context)
        binding.rvCartItems.adapter = adapter
        // The emitted value is ignored; any change redraws from stored lines.
        viewModel.cartItems.observe(viewLifecycleOwner) { refreshViews() }
        couponsLoaded = true
        // The same updater class serves with kind 0 for the coupon total here and with kind 1 for
        // the rewards value further down.
        cartViewModel.discountTotal.observe(viewLifecycleOwner, LiveDataObserver(CartDiscountUpdater(this, settingsData), 0))

        binding.cvApplyCoupon.setOnClickListener { showFragment(CouponFragment()) }
        // The two cancel icons share one listener class, told apart by kind 1 for the coupon and 2
        // for rewards.
        binding.ivCouponDiscount.setOnClickListener(CartActionListener(this, settingsData, 1))
        binding.ivRewardsCancel.setOnClickListener(CartActionListener(this, settingsData, 2))
        binding.cvRedeemRewards.setOnClickListener { redeemPoints() }
        val generalSettings = defaultData.theme?.app_settings?.general_settings
        loginViewModel.loggedIn.observe(viewLifecycleOwner, LiveDataObserver(CartTitleBarUpdater(this, generalSettings?.disable_login_signup_module == 1), 0))
        // The updater is also run once directly with true, so the title bar is set at setup as
        // well as on each login change.
        CartTitleBarUpdater(this, generalSettings?.disable_login_signup_module == 1)(true)
        binding.amsTitleBar.setTitleBarListener(object : AMSTitleBarListener {
            override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = Unit
            // Only the wish button opens the wishlist; any other button, null included, opens the
            // profile.
            override fun onRightButtonClick(rightButton: AMSTitleBar.RightButtonType?) =
                showFragment(if (rightButton == AMSTitleBar.RightButtonType.WISH) WishListFragment() else ProfileComposeFragment())
        })
        viewModel.rewardDiscount.observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success) {
                // Only the first entry is used, and a null or empty result changes nothing.
                val discount = result.value?.firstOrNull() ?: return@observe
                // Missing points are stored as 0; for example, 150 points become the code "150".
                AppUtils.rewardsCode = (discount.points ?: 0).toString()
                binding.cvRedeemRewards.visibility = View.GONE
                binding.cvAppliedRewards.visibility = View.VISIBLE
                binding.ivRewardsCancel.visibility = View.VISIBLE
                // Setting this value reaches the rewards observer only when the redeem card was
                // visible at setup.
                cartViewModel.btRewards.value = discount.discount ?: "0"
            } else if (result is Resource.Failure) {
                Toast.makeText(context, result.errorBody?.message ?: "", Toast.LENGTH_SHORT).show()
            }
        }

        val urls = defaultData.api_version_info
        // The checkout's address forms list the store's countries.
        viewModel.countries.observe(viewLifecycleOwner, CountriesCallback(this))
        // Countries are requested only when default data holds their URL.
        urls?.api_ams_wc_get_countries?.apiUrl?.let { viewModel.getCountries(it) }
        val loggedIn = ApiData.getInstance().isUserLoggedIn(context)
        // Verify and rewards requests go out only for a non-empty cart, and the progress bar
        // appears only when the verify URL exists.
        if (cartProducts.isNotEmpty()) {
            urls?.api_ams_wc_verify_cart?.apiUrl?.let {
                binding.progressBar.visibility = View.VISIBLE
                viewModel.verifyCartResponse.observe(viewLifecycleOwner, CartResourceHandler(this))
                viewModel.verifyCart(it, cartProducts)
            }
            urls?.api_ams_wc_get_rewards?.apiUrl?.let {
                viewModel.rewardsResponse.observe(viewLifecycleOwner, CartRewardsObserver(this))
                viewModel.getRewards(it)
            }
        }
        // The redeem card appears only for a logged-in user when the effective-discount URL is
        // configured, and the rewards observer is attached only then.
        binding.cvRedeemRewards.visibility = if (loggedIn && urls?.api_ams_wc_get_effective_discount != null) View.VISIBLE else View.GONE
        if (binding.cvRedeemRewards.visibility == View.VISIBLE) {
            cartViewModel.btRewards.observe(viewLifecycleOwner, LiveDataObserver(CartDiscountUpdater(this, settingsData), 1))
        }
        // This first draw covers the case where no observer has fired yet.
        refreshViews()
    }

    private fun redeemPoints() {
        val context = requireContext()
        val url = defaultData.api_version_info?.api_ams_wc_get_effective_discount?.apiUrl ?: return
        val login = ApiData.getInstance().getLoginData(context)
        // The subtotal is parsed back from the shown text, less the coupon total: a shown 100.00
        // with a coupon total of 15 gives 85.0. Without login data the auth argument is null.
        val subtotal = AppUtils.parsePrice(binding.tvSubtotalAmount.text.toString(), settingsData, symbol) -
            (cartViewModel.discountTotal.value ?: 0f)
        viewModel.getEffectiveDiscount(url, login?.let { "${it.token_type} ${it.access_token}" }, 0, subtotal.toString())
    }

    /** Takes the line at [position] out of the cart. */
    fun removeItem(position: Int) {
        // An index outside the list is ignored.
        if (position < 0 || position >= cartProducts.size) return
        cartProducts.removeAt(position)
        // The store must be written before the reload so the cart is read back without the removed
        // line.
        ApiData.getInstance().setCartProducts(requireContext(), cartProducts)
        viewModel.loadCart(requireContext())
    }

    /** Shows the lines when [hasProducts], else the empty-cart text. */
    fun setEmptyState(hasProducts: Boolean) {
        binding.tvEmptyCart.visibility = if (hasProducts) View.GONE else View.VISIBLE
        binding.rvCartItems.visibility = if (hasProducts) View.VISIBLE else View.GONE
    }

    /** Shows the stored lines again, with the totals. */
    fun refreshViews() {
        // Rereads storage instead of keeping the in-memory list, so lines changed and stored by
        // other handlers appear.
        cartProducts = ApiData.getInstance().getCartProducts(requireContext())
        adapter.items = cartProducts
        adapter.notifyDataSetChanged()
        setEmptyState(cartProducts.isNotEmpty())
        // Checkout goes by the lines now in the cart: a variable product's line without its variation blocks it.
        val loginRequired = settingsData.any { it.id == "woocommerce_enable_guest_checkout" && it.value == "no" }
        // Each refresh replaces the click listener, so it always matches the current lines.
        binding.btnCheckout.setOnClickListener(CartCheckoutAction(cartProducts.any { it.originalProduct?.type == "variable" && it.variationId.isNullOrEmpty() },
            this, binding.btnCheckout, loginRequired, settingsData))
        // The badge counts lines, not quantities: two lines with quantities 3 and 1 show "2".
        binding.amsTitleBar.setCartText(cartProducts.size.toString(), if (cartProducts.isEmpty()) View.GONE else View.VISIBLE)
        (activity as? HomeActivity)?.updateCartBadge()
        refreshTotals()
    }

    /** Subtotal of the lines (price times quantity), less the coupon and rewards discounts. */
    fun refreshTotals() {
        // Prices times quantities, with an unreadable quantity counted as 0. For example, 10 × "3"
        // plus 5 × "2" gives 40.
        val subtotal = cartProducts.sumOf { AppUtils.parsePrice(it.price, settingsData, symbol) * (it.quantity.toIntOrNull() ?: 0) }
        // Coupon amounts are summed, and an amount that does not parse adds nothing.
        val coupon = cartViewModel.appliedCoupons.sumOf { it.amount?.toDoubleOrNull() ?: 0.0 }
        val rewards = cartViewModel.btRewards.value?.toDoubleOrNull() ?: 0.0
        binding.tvSubtotalAmount.text = AppUtils.formatPrice(subtotal.toString(), settingsData, symbol)
        binding.tvCouponDiscountAmount.text = "-" + AppUtils.formatPrice(coupon.toString(), settingsData, symbol)
        binding.tvRewardsAmount.text = "-" + AppUtils.formatPrice(rewards.toString(), settingsData, symbol)
        // Coupon and rewards rows are hidden while their amount is zero or less.
        val couponShown = if (coupon > 0) View.VISIBLE else View.GONE
        binding.tvCouponDiscountAmount.visibility = couponShown
        binding.tvCouponHeading.visibility = couponShown
        binding.ivCouponDiscount.visibility = couponShown
        binding.tvRewardsAmount.visibility = if (rewards > 0) View.VISIBLE else View.GONE
        binding.tvRewardsHeading.visibility = if (rewards > 0) View.VISIBLE else View.GONE
        // The total never goes below zero: a subtotal of 40 with a coupon of 30 and rewards of 20
        // shows 0, not -10.
        binding.tvTotalAmount.text = AppUtils.formatPrice(maxOf(0.0, subtotal - coupon - rewards).toString(), settingsData, symbol)
    }
}

/** Shows [items] in the list (the home mini-cart). */
fun CartItemsAdapter.setItems(items: MutableList<CartProductItem>) {
    // The whole list is redrawn, since the adapter is not told which rows changed.
    this.items = items
    notifyDataSetChanged()
}
