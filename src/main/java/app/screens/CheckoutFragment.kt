/*
 * Builds an order request from what ApiData keeps for the checkout and posts it through
 * OrderDetailsViewModel. The request holds the cart lines, the addresses, the payment and shipping
 * methods and the saved checkout fields, plus the coupons held in the activity-scoped
 * CartStateViewModel. The answer arrives on viewModel.orderResult, which onViewCreated observes.
 * On success the stored cart, the coupons and the rewards code are emptied, this screen is removed
 * and the order is passed to ItemClickHandler. On failure the store's message, or a default text,
 * is shown in tvMessage.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.callbacks.BaseFragment
import app.remote.ApiHolder
import app.utils.AppUtils
import app.viewmodels.CartStateViewModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MetaDataField
import app.viewmodels.OrderDetailsViewModel
import app.viewmodels.SharedOrderStore
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentPaymentsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import com.google.gson.Gson
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSViewUtils.shimmerLoadingAnimation

/**
 * Places the order of the cart (argument total_price) on the store: its lines, coupons, billing
 * and shipping addresses and the chosen payment method. An order left to be paid online opens the
 * store's payment page; any other one opens its details.
 */
class CheckoutFragment : BaseFragment<OrderDetailsViewModel, FragmentPaymentsBinding, ApiHolder>(), AMSTitleBarListener {
    /**
     * Being a Lazy, the activity-scoped SharedOrderStore is only fetched or created when .value is
     * first read.
     */
    val orderStore: Lazy<SharedOrderStore> = activityViewModels()
    /**
     * Activity-scoped, so the coupons sent here are the same ones CouponFragment adds, and
     * clearing them on success empties them for every screen of the activity.
     */
    private val cartState: CartStateViewModel by activityViewModels()

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = OrderDetailsViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPaymentsBinding.inflate(inflater, container, false)
    override fun createRepository() = ApiHolder(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.checkout))
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.amsTitleBar.setTitleBarListener(this)
        viewModel.orderResult.observe(viewLifecycleOwner) { onOrderResult(it) }
        // The order is posted only on a first creation with no result yet. After a re-creation the
        // observer above is handed the kept result instead, so a second order is not placed.
        if (savedInstanceState == null && viewModel.orderResult.value == null) placeOrder()
    }

    fun placeOrder() {
        val context = requireContext()
        val data = ApiData.getInstance()
        val defaultData = data.getDefaultData(context)
        // If the store's default data has no create-order URL, nothing is posted and the progress
        // bar is never shown.
        val url = defaultData.api_version_info?.api_ams_wc_post_create_order?.apiUrl ?: return
        val method = data.getPaymentMethod(context)
        val gson = Gson()
        val body = HashMap<String, Any>()
        // With no payment method saved, both keys are sent as empty strings; the title falls back
        // from method_title to title.
        body["payment_method"] = method?.id ?: ""
        body["payment_method_title"] = method?.method_title ?: method?.title ?: ""
        (data.getLocalBillingData(context) ?: data.getUserProfileData(context)?.billing)?.let { body["billing"] = gson.toJsonTree(it) }
        (data.getLocalShippingData(context) ?: data.getUserProfileData(context)?.shipping)?.let { body["shipping"] = gson.toJsonTree(it) }
        // customer_id is sent only when a user profile is stored; guests send no such key.
        data.getUserProfileData(context)?.let { body["customer_id"] = it.id }
        // Each cart product becomes one line. A null variationId goes as "" and a quantity that is
        // not a whole number goes as 1; for example "2" gives 2 and "x" gives 1.
        body["line_items"] = data.getCartProducts(context).map {
            hashMapOf("product_id" to it.id, "variation_id" to (it.variationId ?: ""), "quantity" to (it.quantity.toIntOrNull() ?: 1))
        }
        body["coupon_lines"] = cartState.appliedCoupons.map { hashMapOf("code" to it.code) }
        // The extra fields of the checkout: the order notes as the customer's note, the others as meta data; the
        // points redeemed in the cart go as the store's points-redemption meta.
        val fields = data.getSavedCheckoutFields(context)
        // Only the first order_comments entry becomes the note; with none the note is empty.
        body["customer_note"] = fields.firstOrNull { it.key == "order_comments" }?.value ?: ""
        // A rewards code of "" or "0" adds no meta. For example "150" appends _wc_points_redeemed
        // = 150 after the other saved fields.
        body["meta_data"] = fields.filter { it.key != "order_comments" } +
            listOfNotNull(AppUtils.rewardsCode.takeIf { it.isNotEmpty() && it != "0" }?.let { MetaDataField("_wc_points_redeemed", it) })
        // shipping_lines is left out of the body entirely when no shipping method is saved.
        data.getShippingMethod(context)?.let { body["shipping_lines"] = listOf(hashMapOf("method_id" to it.method_id, "method_title" to it.title, "total" to it.cost)) }
        val login = data.getLoginData(context)
        binding.progressBar.visibility = View.VISIBLE
        // The authorization value is "<token_type> <access_token>" when login data exists, else an
        // empty string.
        viewModel.postOrder(url, body, if (login == null) "" else "${login.token_type} ${login.access_token}")
    }

    private fun onOrderResult(result: Resource<CreateOrderResponse?>) {
        binding.progressBar.visibility = View.GONE
        val order = (result as? Resource.Success)?.value
        // A Failure, a Success with a null body or any other state all take this path. The store's
        // message may carry HTML, hence Html.fromHtml.
        if (order == null) {
            val message = (result as? Resource.Failure)?.errorBody?.message
            binding.tvMessage.text = Html.fromHtml(message ?: getString(R.string.order_failed), Html.FROM_HTML_MODE_LEGACY)
            return
        }
        // The order holds the cart now.
        ApiData.getInstance().setCartProducts(requireContext(), emptyList())
        (activity as? HomeActivity)?.updateCartBadge()
        // These resets keep the applied coupons and redeemed points from carrying over into the
        // next cart.
        cartState.appliedCoupons.clear()
        cartState.btRewards.value = "0"
        AppUtils.rewardsCode = ""
        // The checkout payment URL is used unless it is null or empty, in which case payment_url
        // is used.
        val payUrl = order.order_checkout_payment_url.takeUnless { it.isNullOrEmpty() } ?: order.payment_url
        // This screen goes first, so the next one takes its place.
        removeFragment()
        // The flag is true only for a pending order that has a payment URL. Status "pending" with
        // payment_url set gives true, while "processing" gives false whatever the URLs.
        ItemClickHandler(this, 2)(order, order.status == "pending" && !payUrl.isNullOrEmpty(), false)
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = handleLeftButtonClick(leftButton, this)

    companion object {
        /** A grey placeholder row of an order while the orders load. */
        @Composable
        fun ShimmerItem(fragment: CheckoutFragment, index: Int) {
            // A full-width row 72 dp high, with 16 dp side and 8 dp vertical padding, drawn with
            // the library's shimmer animation.
            Box(Modifier.fillMaxWidth().height(72.dp).padding(horizontal = 16.dp, vertical = 8.dp).shimmerLoadingAnimation())
        }
    }
}
