/*
 * Runs as a coroutine body that turns the purchased product's SkuDetails into an order request map
 * and posts it through CheckoutViewModel. Endpoint, payment method, billing and login token all
 * come from ApiData for the fragment's context. The product is sent both as one line item of
 * quantity 1 and as a top-level product_id. Once the post has been issued, the SkuDetails is
 * stored on the fragment.
 */
package app.screens

import app.viewmodels.CheckoutViewModel
import com.android.billingclient.api.SkuDetails
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the in-app purchase order payload and posts it through CheckoutViewModel. skuResult.second
 * must hold a SkuDetails, or the cast throws.
 */
class CreateIapOrderCoroutine(private val fragment: HomeFragment, private val productId: String?, private val skuResult: Pair<Boolean, SkuDetails?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The !! throws a NullPointerException when skuResult.second is null, before any request
        // is built.
        val skuDetails = skuResult.second!! as SkuDetails

        val billingObject: HashMap<String, Any> = HashMap()
        val postRequest: HashMap<String, Any> = HashMap()
        val lineItemsList = ArrayList<Any>()

        val appConfig = ApiData.getInstance().getDefaultData(fragment.requireContext())
        // A missing create-IAP-order endpoint throws here, so nothing is posted.
        val url = (appConfig.api_version_info?.api_ams_wc_post_create_iap_order?.apiUrl)!!

        val paymentMethod = ApiData.getInstance().getPaymentMethod(fragment.requireContext())

        // Locally stored billing wins; the profile's billing is used only when there is none, and
        // if both are null billingObject stays empty.
        val billing = ApiData.getInstance().getLocalBillingData(
            fragment.requireContext()
        ) ?: ApiData.getInstance().getUserProfileData(fragment.requireContext())?.billing


        // Each field is added only when non-null and non-empty, so the request carries only
        // billing keys that have values; the !! on each line relies on this check.
        if (!billing?.address_1.isNullOrEmpty()) {
            billingObject["address_1"] = billing!!.address_1!!
        }

        if (!billing?.address_2.isNullOrEmpty()) {
            billingObject["address_2"] = billing!!.address_2!!
        }

        if (!billing?.city.isNullOrEmpty()) {
            billingObject["city"] = billing!!.city!!
        }

        if (!billing?.company.isNullOrEmpty()) {
            billingObject["company"] = billing!!.company!!
        }

        if (!billing?.country.isNullOrEmpty()) {
            billingObject["country"] = billing!!.country!!
        }

        if (!billing?.first_name.isNullOrEmpty()) {
            billingObject["first_name"] = billing!!.first_name!!
        }

        if (!billing?.last_name.isNullOrEmpty()) {
            billingObject["last_name"] = billing!!.last_name!!
        }

        if (!billing?.postcode.isNullOrEmpty()) {
            billingObject["postcode"] = billing!!.postcode!!
        }

        if (!billing?.state.isNullOrEmpty()) {
            billingObject["state"] = billing!!.state!!
        }

        if (!billing?.phone.isNullOrEmpty()) {
            billingObject["phone"] = billing!!.phone!!
        }

        if (!billing?.email.isNullOrEmpty()) {
            billingObject["email"] = billing!!.email!!
        }


        // A null productId becomes an empty string here and in the top-level product_id.
        val lineItem = java.util.HashMap<String, Any>()
        lineItem["product_id"] = productId ?: ""
        lineItem["quantity"] = 1
        lineItemsList.add(lineItem)

        postRequest["appAccountToken"] = fragment.appAccountToken
        postRequest["product_id"] = productId ?: ""
        // String templating turns a null user_id into the text "null".
        postRequest["customer_id"] = "${appConfig.user_id}"
        postRequest["payment_method"] = paymentMethod?.id ?: ""
        postRequest["payment_method_title"] = paymentMethod?.method_title ?: ""
        // priceAmountMicros counts millionths of the currency unit, so 4990000 becomes 4.99.
        postRequest["amount"] = (skuDetails.priceAmountMicros / 1000000.0)
        postRequest["currency"] = skuDetails.priceCurrencyCode
        postRequest["billing"] = billingObject
        postRequest["line_items"] = lineItemsList
        postRequest["coupon_lines"] = ArrayList<Any>()
        postRequest["status"] = "completed"


        // The charged amount is also recorded in meta_data as the originalPrice string taken from
        // SkuDetails.
        val metaDataList = ArrayList<Any>()
        val metaData = HashMap<String, Any>()
        metaData["key"] = "ams_iap_charged_amount"
        metaData["value"] = skuDetails.originalPrice
        metaDataList.add(metaData)

        postRequest["meta_data"] = metaDataList

        val loginData = ApiData.getInstance().getLoginData(fragment.requireContext())
        val viewModel = fragment.getViewModel() as CheckoutViewModel
        // The authorization value joins token_type and access_token with a space; with no login
        // data it becomes "null null".
        viewModel.postOrder(
            url,
            postRequest,
            "${loginData?.token_type} ${loginData?.access_token}",
        )
        fragment.skuDetails = skuDetails
    }
}
