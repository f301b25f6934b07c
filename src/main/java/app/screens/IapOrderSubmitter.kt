/*
 * Coroutine block that turns a chosen in-app product into an order request. It builds a nested map
 * with the account token, product, customer id, stored payment method, price and currency from
 * SkuDetails, the non-empty billing fields, one line item, a completed status and a metadata
 * entry. It then launches CreateIapOrderTask in the ProductListViewModel's scope, passing the
 * order-creation URL and an authorization prefix. The SkuDetails is stored on the fragment as
 * selectedSkuDetails after that launch.
 */
package app.screens

import androidx.lifecycle.viewModelScope
import app.viewmodels.CreateIapOrderTask
import app.viewmodels.ProductListViewModel
import com.android.billingclient.api.SkuDetails
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IapOrderSubmitter(
    val fragment: ProductListFragment,
    val productId: String?,
    val pair: Pair<*, *>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The pair's second element must be a SkuDetails, because a null value or any other type
        // throws here.
        val details = pair.second!! as SkuDetails
        val host = fragment
        val orderMap: HashMap<String, Any?> = HashMap()
        orderMap.put("appAccountToken", host.appAccountToken)
        orderMap.put("product_id", productId)
        val billingMap = HashMap<String, String>()
        val list = ArrayList<HashMap<String, Any>>()
        val lineItemMap = HashMap<String, Any>()
        // Inside the line item a null productId becomes an empty string, while the top-level
        // product_id keeps the null.
        lineItemMap.put("product_id", productId ?: "")
        lineItemMap.put("quantity", 1)
        list.add(lineItemMap)
        val apiData = ApiData.getInstance()
        val context = host.requireContext()
        val versionList = apiData.getDefaultData(context)
        // The customer id is sent as text, not as a number.
        orderMap.put("customer_id", versionList.user_id.toString())
        val paymentMethod = apiData.getPaymentMethod(context)
        // When no payment method is stored, the id and title are sent as empty strings rather than
        // left out.
        orderMap.put("payment_method", paymentMethod?.id ?: "")
        orderMap.put("payment_method_title", paymentMethod?.method_title ?: "")
        // Micros converted to whole currency units
        orderMap.put("amount", details.priceAmountMicros / 1.0E6)
        val currencyCode = details.priceCurrencyCode
        orderMap.put("currency", currencyCode)
        var billingData = apiData.getLocalBillingData(context)
        // Billing data saved locally takes priority, and the profile's billing is used only when
        // nothing is saved locally.
        if (billingData == null) {
            billingData = apiData.getUserProfileData(context)?.billing
        }
        // Each billing field is copied only when it is non-null and non-empty, so blank fields are
        // left out of the billing map instead of being sent as empty strings.
        billingData?.address_1?.let { a1 ->
            if (a1.length != 0) billingMap.put("address_1", a1)
        }
        billingData?.address_2?.let { a2 ->
            if (a2.length != 0) billingMap.put("address_2", a2)
        }
        billingData?.city?.let { city ->
            if (city.length != 0) billingMap.put("city", city)
        }
        billingData?.company?.let { company ->
            if (company.length != 0) billingMap.put("company", company)
        }
        billingData?.country?.let { country ->
            if (country.length != 0) billingMap.put("country", country)
        }
        billingData?.first_name?.let { fn ->
            if (fn.length != 0) billingMap.put("first_name", fn)
        }
        billingData?.last_name?.let { ln ->
            if (ln.length != 0) billingMap.put("last_name", ln)
        }
        billingData?.postcode?.let { pc ->
            if (pc.length != 0) billingMap.put("postcode", pc)
        }
        billingData?.state?.let { st ->
            if (st.length != 0) billingMap.put("state", st)
        }
        billingData?.phone?.let { phone ->
            if (phone.length != 0) billingMap.put("phone", phone)
        }
        billingData?.email?.let { email ->
            if (email.length != 0) billingMap.put("email", email)
        }
        orderMap.put("billing", billingMap)
        orderMap.put("line_items", list)
        // An empty coupon list is still sent explicitly.
        orderMap.put("coupon_lines", ArrayList<Any>())
        orderMap.put("status", "completed")

        val metaList = ArrayList<HashMap<String, String>>()
        val metaMap = HashMap<String, String>()
        metaMap.put("key", "ams_iap_charged_amount")
        // This metadata entry carries the formatted original price text from SkuDetails, not the
        // micros amount.
        metaMap.put("value", details.originalPrice)
        metaList.add(metaMap)
        orderMap.put("meta_data", metaList)

        val loginData = apiData.getLoginData(context)
        val viewModel = host.getViewModel() as ProductListViewModel
        // The !! throws when the defaults lack the IAP order endpoint, and that happens before any
        // task is launched.
        val apiUrl = versionList.api_version_info?.api_ams_wc_post_create_iap_order?.apiUrl!!
        val prefix = "${loginData?.token_type} ${loginData?.access_token}"
        // The task runs in the view model's scope, so cancelling this block's scope does not
        // cancel the request.
        viewModel.viewModelScope.launch(block = CreateIapOrderTask(viewModel, apiUrl, orderMap, prefix))

        // This assignment happens right after the launch and does not wait for the task to finish.
        host.selectedSkuDetails = details
    }
}
