package app.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.viewmodels.AuthViewModel
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.galrerel.cherokee.index.citizen.co.za.BaseApplication
import kotlinx.coroutines.CoroutineScope
import android.widget.Toast
import app.billing.BillingResultHandler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.galrerel.cherokee.index.citizen.co.za.R

/** A purchase needs the billing postcode and phone: the subscription screen asks for them. */
class PostcodeRequiredAction(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showFragment(AddressesFragment())
}

/** A purchase needs a billing address: the subscription screen asks for it. */
class BillingMissingAction(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showFragment(AddressesFragment())
}

/** A purchase needs a logged-in customer: the login screen opens. */
class LoginRequiredAction(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.showFragment(LoginFragment())
}

/** The product details' purchase answer, checked in [PurchaseValidationCoroutine]. */
class ProductDetailsResultBlock(
    private val result: Pair<Boolean, SkuDetails?>,
    private val purchaseRequested: Boolean,
    private val fragment: ProductDetailsFragment,
    private val sku: String,
    private val callback: BooleanCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        PurchaseValidationCoroutine(result, purchaseRequested, fragment, sku, callback)()
}

/** Opens Google Play's purchase sheet for [details] (the store answers the purchase). */
fun Fragment.launchPurchase(details: SkuDetails) {
    val billingClient = (requireActivity().application as BaseApplication).billingClient
    billingClient.launchBillingFlow(requireActivity(), BillingFlowParams.newBuilder().setSkuDetails(details).build())
}

/** The product's Buy with Google Play: Play's answer for [sku] goes through the purchase check; not paid is said. */
fun ProductDetailsFragment.queryInAppPurchase(sku: String) {
    val notPaid = BooleanCallback({ paid -> if (!paid) Toast.makeText(requireContext(), R.string.purchase_not_paid, Toast.LENGTH_SHORT).show() }, 1)
    val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku)).setType(BillingClient.SkuType.INAPP).build()
    (requireActivity().application as BaseApplication).billingClient.querySkuDetailsAsync(params,
        BillingResultHandler(LaunchOnClick(this, !isGuestUser, sku, notPaid), this, 3, sku))
}

fun ProductDetailsFragment.startPurchase(sku: String, details: SkuDetails) = launchPurchase(details)

fun ProductListFragment.startPurchase(productId: String, details: SkuDetails) = launchPurchase(details)

/** The signed-in state the purchase check logs out of (activity-scoped). */
val ProductDetailsFragment.authState: Lazy<AuthViewModel> get() = activityViewModels()

/** The store customer behind an in-app purchase, as Play keeps it (a UUID of the user id). */
val Fragment.appAccountToken: String
    get() = java.util.UUID.nameUUIDFromBytes("${com.galrerel.cherokee.index.citizen.co.za.network.ApiData.getInstance().getUserProfileData(requireContext())?.id}".toByteArray()).toString()
