/*
 * Shows the signed-in user's name, email and cart count, a login or logout button, and a Compose
 * list of the wishlist products. onViewCreated wires three observers: the profile result goes to
 * ProfileResourceHandler, loggedIn to ProfileLoadHandler and profileUpdated to
 * UserProfileCallback. It then runs ProfileLoadHandler once with null and calls loadProfile.
 * isLoggedIn, loginData and userProfile are the shared state that loadProfile, updateProfileViews
 * and showWishList read, and the handler objects are given this fragment. showWishList builds a
 * fresh pager on every call, and its paging source is also handed this fragment.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.activityViewModels
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.compose.collectAsLazyPagingItems
import app.paging.WishListPagingSource
import app.remote.ProductRepository
import app.callbacks.BaseFragment
import app.remote.UserAccountRepository
import app.viewmodels.ChangePasswordState
import app.viewmodels.SharedViewModel
import app.viewmodels.UserViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentProfileBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData

/**
 * The profile screen: the user's name and email, the cart count and the recently viewed count;
 * logout (with a confirm dialog) or login.
 */
class ProfileFragment : BaseFragment<ChangePasswordState, FragmentProfileBinding, UserAccountRepository>() {
    /**
     * Assigned only when logout is tapped while logged in; reading it before that throws.
     */
    lateinit var mDialog: AlertDialog
    lateinit var defaultData: DefaultData
    /** Posts the in-app purchase orders (activity-scoped). */
    val purchaseViewModel: app.viewmodels.CheckoutViewModel by activityViewModels()
    /** The product of the last in-app purchase order. */
    var selectedSkuDetails: com.android.billingclient.api.SkuDetails? = null
    /**
     * Activity-scoped, so a loggedIn change made on another screen of the same activity reaches
     * this one.
     */
    val userViewModel: UserViewModel by activityViewModels()
    /**
     * Activity-scoped as well, so profile edits made elsewhere arrive through profileUpdated.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Read by the logout button, loadProfile, updateProfileViews and showWishList; it starts
     * false, so the screen is drawn as a guest until it is set.
     */
    var isLoggedIn = false
    var loginData: LoginData? = null
    var userProfile: UserProfileData? = null
    /** The wishlist products of the pages loaded so far, and whether the first page brought none. */
    val wishListProducts = ArrayList<Value>()
    /**
     * Compose state, so the wishlist content recomposes when setEmptyState changes it.
     */
    val wishListEmpty = mutableStateOf(false)

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = ChangePasswordState::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProfileBinding.inflate(inflater, container, false)
    override fun createRepository() = UserAccountRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        // The result of getUserProfile, which loadProfile starts, comes back here.
        viewModel.userProfileResult.observe(viewLifecycleOwner, ProfileResourceHandler(this))
        userViewModel.loggedIn.observe(viewLifecycleOwner, ProfileLoadHandler(this))
        sharedViewModel.profileUpdated.observe(viewLifecycleOwner) { UserProfileCallback(this)(it) }
        // Logged in, the tap asks for confirmation, and the dialog's two buttons go to
        // DialogButtonListener with codes 0 and 1. Logged out, it opens the login screen.
        binding.btnLogout.setOnClickListener {
            if (isLoggedIn) {
                mDialog = AlertDialog.Builder(requireContext())
                    .setMessage(R.string.logout_confirm)
                    .setPositiveButton(R.string.yes, DialogButtonListener(this, 0))
                    .setNegativeButton(R.string.no, DialogButtonListener(this, 1))
                    .show()
            } else {
                showFragment(LoginFragment())
            }
        }
        // Runs the same handler the loggedIn observer uses, with null and right away. This comes
        // before loadProfile, which reads loginData and isLoggedIn.
        ProfileLoadHandler(this)(null)
        loadProfile()
    }

    /** Fetches the profile from the store when logged in. */
    fun loadProfile() {
        // Both a missing login and a logged-out state end the method without a request.
        val login = loginData ?: return
        if (!isLoggedIn) return
        // The URL is empty when the default data lacks it. The header joins token type and token
        // with a space, e.g. "Bearer" and "abc" give "Bearer abc".
        viewModel.getUserProfile(defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl ?: "",
            login.token_type + " " + login.access_token)
    }

    fun updateProfileViews() {
        val profile = userProfile
        if (isLoggedIn && profile != null) {
            // Null parts are dropped and the ends are trimmed: "Ana" and null give "Ana", and ""
            // and "Li" give " Li", then "Li".
            binding.tvUsername.text = listOfNotNull(profile.first_name, profile.last_name).joinToString(" ").trim()
            binding.tvEmail.text = profile.email
        } else {
            // Shown whenever either the login or the profile is missing.
            binding.tvUsername.text = "${getString(R.string.hello)} ${getString(R.string.new_user)}"
            binding.tvEmail.text = ""
        }
        // Counts the cart kept on the device by ApiData, so no login is needed.
        binding.tvCartCount.text = getString(R.string.cart_count, ApiData.getInstance().getCartProducts(requireContext()).size)
    }

    fun refreshLoginState() {
        // The button text follows isLoggedIn; showWishList then shows or hides the list to match.
        binding.btnLogout.setText(if (isLoggedIn) R.string.logout else R.string.login)
        showWishList()
    }

    /** The stock text format and the context the wishlist's paging source reads the cart and settings with. */
    fun sessionInfo(): Pair<String, Any> = Pair(getString(R.string.stock_count), requireContext())

    fun setEmptyState(empty: Boolean) {
        wishListEmpty.value = empty
    }

    /**
     * Appends, so the products of successive pages accumulate until showWishList clears them.
     */
    fun setProducts(products: List<Value>) {
        wishListProducts.addAll(products)
    }

    /** The signed-in user's wishlist products, 20 a page (hidden when logged out or the wishlist is empty). */
    fun showWishList() {
        val ids = ApiData.getInstance().getWishListData(requireContext())
        // Logged out or with no wishlist ids, the list is hidden and the method stops before
        // building a pager.
        binding.cvProductList.visibility = if (isLoggedIn && ids.isNotEmpty()) View.VISIBLE else View.GONE
        if (!isLoggedIn || ids.isEmpty()) return
        // Cleared before the new pager starts, so products from an earlier pager do not carry
        // over.
        wishListProducts.clear()
        val repository = ProductRepository(remoteDataSource.buildApi(ApiInterface::class.java))
        val url = defaultData.api_version_info?.api_ams_wc_get_products?.apiUrl ?: ""
        val auth = loginData?.let { it.token_type + " " + it.access_token } ?: ""
        // Page size 20; the ids go into the "include" query joined by commas, e.g. [12, 40] gives
        // "12,40".
        val products = Pager(PagingConfig(20)) {
            WishListPagingSource(repository, url, hashMapOf("include" to ids.joinToString(",")), defaultData, this, true, true, auth)
        }.flow
        // The pager's flow is collected inside the Compose content.
        binding.cvProductList.setContent { WishListProducts(this, products.collectAsLazyPagingItems()) }
    }

    fun refreshRecentProducts() {
        // Counts the recently viewed products kept on the device.
        binding.tvRecentCount.text =
            getString(R.string.recent_count, ApiData.getInstance().getRecentlyViewedProducts(requireContext()).size)
    }

    /** Redraws the screen after a logout. */
    fun updateProfileUi() {
        // Clearing the profile first makes updateProfileViews draw the guest greeting whatever
        // isLoggedIn holds.
        userProfile = null
        updateProfileViews()
        refreshLoginState()
    }
}
