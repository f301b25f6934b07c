@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.screens

import androidx.lifecycle.viewModelScope

import app.viewmodels.PostIapOrderLambda

import com.android.billingclient.api.SkuDetails
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

import java.util.ArrayList
import java.util.HashMap

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CreateIapOrderLambda(
    val fragment: ProfileFragment,
    val productId: String?,
    val result: Pair<Boolean, SkuDetails?>,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val f = productId
        val g1 = result
        return CreateIapOrderLambda(fragment, f, g1, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1 as CoroutineScope, p2 as Continuation<Unit>) as CreateIapOrderLambda
        lambda.invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        p1.getOrThrow()
        val purchaseDetails = result.second!! as SkuDetails
        val c = fragment
        val map = HashMap<String, Any?>()
        val billingMap = HashMap<String, Any?>()
        val lineItems = ArrayList<Any?>()
        val companion = ApiData.Companion
        val defaultData: DefaultData = companion.getInstance().getDefaultData(c.requireContext())
        val apiAmsWcPostCreateIapOrder =
            defaultData.api_version_info?.api_ams_wc_post_create_iap_order
        val apiUrl = apiAmsWcPostCreateIapOrder?.apiUrl!!
        val paymentMethod =
            companion.getInstance().getPaymentMethod(c.requireContext())
        // Fall back to the profile's billing details when none are stored locally
        var billing =
            companion.getInstance().getLocalBillingData(c.requireContext())
        if (billing == null) {
            val userProfileData =
                companion.getInstance().getUserProfileData(c.requireContext())
            billing = userProfileData?.billing
        }
        val address1 = billing?.address_1
        if (!address1.isNullOrEmpty()) {
            billingMap["address_1"] = billing?.address_1!!
        }
        val address2 = billing?.address_2
        if (!address2.isNullOrEmpty()) {
            billingMap["address_2"] = billing?.address_2!!
        }
        val city = billing?.city
        if (!city.isNullOrEmpty()) {
            billingMap["city"] = billing?.city!!
        }
        val company = billing?.company
        if (!company.isNullOrEmpty()) {
            billingMap["company"] = billing?.company!!
        }
        val country = billing?.country
        if (!country.isNullOrEmpty()) {
            billingMap["country"] = billing?.country!!
        }
        val firstName = billing?.first_name
        if (!firstName.isNullOrEmpty()) {
            billingMap["first_name"] = billing?.first_name!!
        }
        val lastName = billing?.last_name
        if (!lastName.isNullOrEmpty()) {
            billingMap["last_name"] = billing?.last_name!!
        }
        val postcode = billing?.postcode
        if (!postcode.isNullOrEmpty()) {
            billingMap["postcode"] = billing?.postcode!!
        }
        val state = billing?.state
        if (!state.isNullOrEmpty()) {
            billingMap["state"] = billing?.state!!
        }
        val phone = billing?.phone
        if (!phone.isNullOrEmpty()) {
            billingMap["phone"] = billing?.phone!!
        }
        val email = billing?.email
        if (!email.isNullOrEmpty()) {
            billingMap["email"] = billing?.email!!
        }
        val selected = HashMap<String, Any?>()
        val f1 = productId
        selected["product_id"] = f1 ?: ""
        selected["quantity"] = 1
        lineItems.add(selected)
        map["appAccountToken"] = c.appAccountToken
        map["product_id"] = f1 ?: ""
        map["customer_id"] = defaultData.user_id.toString()
        map["payment_method"] = paymentMethod?.id ?: ""
        map["payment_method_title"] = paymentMethod?.method_title ?: ""
        map["amount"] = purchaseDetails.priceAmountMicros / 1000000.0
        map["currency"] = purchaseDetails.priceCurrencyCode
        map["billing"] = billingMap
        map["line_items"] = lineItems
        map["coupon_lines"] = ArrayList<Any?>()
        map["status"] = "completed"
        val metaData = HashMap<String, Any?>()
        val meta = ArrayList<Any?>()
        metaData["key"] = "ams_iap_charged_amount"
        val price = purchaseDetails.originalPrice
        metaData["value"] = price
        meta.add(metaData)
        map["meta_data"] = meta

        val loginData = companion.getInstance()
            .getLoginData(c.requireContext())

        val viewModel = c.purchaseViewModel
        val apiToken = loginData?.token_type.toString() + " " + loginData?.access_token.toString()
        viewModel.viewModelScope.launch(
            block = PostIapOrderLambda(viewModel, apiUrl, map, apiToken) as suspend CoroutineScope.() -> Unit
        )
        c.selectedSkuDetails = purchaseDetails
        return Unit
    }
}
