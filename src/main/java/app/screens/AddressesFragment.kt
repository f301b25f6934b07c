/*
 * Holds the profile in Compose state and reloads it from ApiData when the view is created and on
 * every back-stack change of the parent fragment manager, so returning from an edit form shows the
 * newly saved address. Each address is shown as one comma-joined line with an edit button. Forms
 * are opened through HomeActivity with a flag argument that sets their mode.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Shipping
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.UserProfileData
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity

/**
 * The signed-in customer's addresses (account menu "Addresses", and the checkout's address step):
 * the profile's billing and shipping addresses, each edited with its form and saved to the
 * profile. Opened from the cart (from_cart_screen), Continue goes on to the next checkout step.
 */
class AddressesFragment : Fragment() {
    /**
     * Kept as Compose state, so each assignment in reload redraws Addresses.
     */
    private val profile = mutableStateOf<UserProfileData?>(null)
    /**
     * Added in onCreateView and removed in onDestroyView, so back-stack changes stop reloading
     * once the view is gone.
     */
    private val refresh = FragmentManager.OnBackStackChangedListener { reload() }

    /**
     * Back-stack changes can arrive after the fragment detaches, and requireContext() would throw
     * then, so this is guarded by isAdded.
     */
    private fun reload() { if (isAdded) profile.value = ApiData.getInstance().getUserProfileData(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        parentFragmentManager.addOnBackStackChangedListener(refresh)
        reload()
        return ComposeView(inflater.context).apply { setContent { Addresses() } }
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(refresh)
        super.onDestroyView()
    }

    @androidx.compose.runtime.Composable
    private fun Addresses() {
        val billing = profile.value?.billing
        val shipping = profile.value?.shipping
        Column(Modifier.padding(16.dp)) {
            Text(getString(R.string.txt_billing_info))
            // listOfNotNull drops nulls and the filter drops empty strings. For example, first
            // name "Ann", last name "" and city "Durban" give "Ann, Durban".
            Text(listOfNotNull(billing?.first_name, billing?.last_name, billing?.address_1, billing?.city, billing?.postcode,
                billing?.country, billing?.phone).filter { it.isNotEmpty() }.joinToString(", "))
            Button({ open(BillingDetailsFragment(), "is_edit_address") }) { Text(getString(R.string.edit_billing_address)) }
            Text(getString(R.string.txt_shipping_info))
            Text(listOfNotNull(shipping?.first_name, shipping?.last_name, shipping?.address_1, shipping?.city, shipping?.postcode,
                shipping?.country).filter { it.isNotEmpty() }.joinToString(", "))
            Button({ open(ShippingDetailsFragment(), "is_edit_address") }) { Text(getString(R.string.edit_shipping_address)) }
            if (arguments?.getBoolean("from_cart_screen") == true)
                Button({ next() }, Modifier.fillMaxWidth()) { Text(getString(R.string.continue_text)) }
        }
    }

    private fun open(fragment: Fragment, flag: String) {
        // Every opened form also gets hide_bottom_bar, besides the mode flag.
        fragment.arguments = Bundle().apply { putBoolean(flag, true); putBoolean("hide_bottom_bar", true) }
        (requireActivity() as HomeActivity).addFragment(fragment, true)
    }

    /** As the billing form goes on: a billing address without a required field opens that form. */
    private fun next() {
        val data = ApiData.getInstance()
        val billing = profile.value?.billing
        if (billing == null || listOf(billing.first_name, billing.last_name, billing.email, billing.address_1, billing.city,
                billing.postcode, billing.phone).any { it.isNullOrEmpty() }) return open(BillingDetailsFragment(), "from_cart_screen")
        data.storeLocalBillingData(requireContext(), billing)
        // The profile's shipping address is used only if it has a first name. Otherwise it is
        // copied field by field from billing.
        val shipping = profile.value?.shipping?.takeIf { !it.first_name.isNullOrEmpty() }
            ?: Shipping(billing.address_1, billing.address_2, billing.city, billing.company, billing.country, billing.first_name,
                billing.last_name, billing.postcode, billing.state)
        data.storeLocalShippingData(requireContext(), shipping)
        // When shipping is disabled, this skips the shipping address form and opens
        // ShippingFragment directly.
        open(if (data.getIsShippingDisabled()) ShippingFragment() else ShippingDetailsFragment(), "from_cart_screen")
    }
}
