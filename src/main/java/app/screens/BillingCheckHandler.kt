/*
 * Routes a purchase-check result, a flag paired with optional SkuDetails, to exactly one follow-up
 * block launched on the main dispatcher. Order creation starts only when the flag is true, billing
 * checking is on, a stored billing profile has both postcode and phone, and details are non-null.
 * Each earlier failed check launches its own prompt instead, and a false flag reports false
 * through cb.
 */
package app.screens

import com.android.billingclient.api.SkuDetails
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingCheckHandler(
    private val checkBilling: Boolean,
    private val fragment: HomeFragment,
    val token: String,
    val cb: (Boolean) -> Unit
) {
    operator fun invoke(attributeValue: Pair<Boolean, SkuDetails?>) {
        if (attributeValue.first) {
            if (checkBilling) {
                val userProfileData = ApiData.getInstance().getUserProfileData(fragment.requireContext())
                val billing = userProfileData?.billing
                if (billing != null) {
                    if (!billing.postcode.isNullOrEmpty() && !billing.phone.isNullOrEmpty()) {
                        // When details are null after every other check passes, nothing is
                        // launched and cb is never called.
                        if (attributeValue.second != null) {
                            CoroutineScope(Dispatchers.Main).launch(block = CreateIapOrderCoroutine(fragment, this.token, attributeValue))
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch(block = PostcodeRequiredAction(fragment))
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch(block = BillingMissingAction(fragment))
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch(block = LoginRequiredAction(fragment))
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch(block = FalseValueEmitter(cb))
        }
    }
}
