/*
 * Acts on a purchase check whose first value is the outcome and whose second carries SkuDetails. A
 * false outcome only reports false to the callback. A true outcome with a purchase requested reads
 * the stored profile's billing and either starts the purchase for the sku or opens
 * AddressesFragment when billing is incomplete or missing. A true outcome without a purchase
 * request logs the user out and opens LoginFragment.
 */
package app.screens

import app.viewmodels.AuthViewModel
import com.android.billingclient.api.SkuDetails
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Billing

class PurchaseValidationCoroutine(
    private val result: Pair<Boolean, Any?>,
    private val purchaseRequested: Boolean,
    private val fragment: ProductDetailsFragment,
    private val sku: String,
    private val callback: BooleanCallback
) {
    operator fun invoke() {
        if (result.first) {
            if (purchaseRequested) {
                val userData = ApiData.getInstance().getUserProfileData(fragment.requireContext())
                var billing: Billing? = null
                userData?.let {
                    billing = it.billing
                }
                billing?.let {
                    val zipCode = it.postcode
                    val phone = it.phone
                    // Postcode and phone must both be non-null and non-empty; e.g. a postcode with
                    // an empty phone opens the addresses screen instead.
                    if (zipCode != null && phone != null && zipCode != "" && phone != "") {
                        // With a null second value nothing happens: no purchase starts and no
                        // screen opens.
                        result.second?.let { details ->
                            fragment.startPurchase(sku, details as SkuDetails)
                        }
                    } else {
                        val subFragment = AddressesFragment()
                        fragment.showFragment(subFragment)
                    }
                }
                // Handles a missing profile or billing block, which the let above never reaches.
                if (billing == null) {
                    val subFragment = AddressesFragment()
                    fragment.showFragment(subFragment)
                }

            } else {
                (fragment.authState.value as AuthViewModel).logout()
                val loginFragment = LoginFragment()
                fragment.showFragment(loginFragment)
            }
        } else callback(false)
    }
}
