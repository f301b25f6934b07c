/*
 * Handles the cart's checkout button. It stops with a toast when variants are missing or the cart
 * is empty, and it sends a signed-out user to login when login is required. Otherwise it loads the
 * checkout view model with the checkout type, total, items and metadata, then picks the next
 * screen. That screen is the checkout field editor when that plugin is active; if not, it is
 * addresses for a signed-in user or billing details for a guest, and a user profile screen takes
 * over when the service value is 6. Login state is read from the CMS_SHARED_PREFERENCES file.
 */
package app.screens

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast


import app.utils.AppUtils
import com.obvomex.baselibrary.button.AMSButtonComposeView
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData

class CartCheckoutAction(
    private val variationNotFound: Boolean,
    private val cartFragment: CartFragment,
    private val button: AMSButtonComposeView,
    private val loginRequired: Boolean,
    private val settingsData: SettingsData?,
) :
    (View) -> Unit {
    override fun invoke(v: View) {
        if (variationNotFound) {// variation(s) not found for product
            val message = button.resources.getString(R.string.variants_not_found)
            val fragment = cartFragment
            // The toast is shown only while the fragment is attached, since requireContext throws
            // once it is detached.
            if (fragment.isAdded) {
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        } else {
            // Check if user needs to be logged in
            if (loginRequired) {
                val prefs =
                    cartFragment.requireContext()
                        .getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
                val isLoggedIn = prefs.getBoolean("isLoggedIn", false)

                // Flags the login request on the shared view model before showing login, then
                // returns so no checkout state is written.
                if (!isLoggedIn) {
                    cartFragment.loginViewModel.onLoginRequested()
                    cartFragment.showFragment(LoginFragment())
                    return
                }
            }

            // Now continue if it's guest checkout OR if user is logged in
            if (cartFragment.cartItems.isNotEmpty() && settingsData != null) {
                val isVirtualProduct =
                    cartFragment.cartItems.any { it.originalProduct?.virtual!! }

                val shipToCountry =
                    settingsData.filter { item -> item.id == "woocommerce_ship_to_countries" }
                // Assumes the settings hold a woocommerce_ship_to_countries entry; without one,
                // indexing [0] throws.
                val shipToCountryDisabled = shipToCountry[0].value == "disabled"
                // Only a cart with no virtual item gets a shipped checkout. A cart with any
                // virtual item ends up with isVirtualCheckout true in every remaining branch,
                // whatever the ship-to setting or isShippingEnabled.
                if (!isVirtualProduct) {
                    cartFragment.checkoutViewModel.isVirtualCheckout.value = false
                } else if (shipToCountryDisabled) {
                    cartFragment.checkoutViewModel.isVirtualCheckout.value = true
                } else if (!cartFragment.isShippingEnabled) {
                    cartFragment.checkoutViewModel.isVirtualCheckout.value = true
                } else {
                    cartFragment.checkoutViewModel.isVirtualCheckout.value = true
                }
                // Converts the total shown in tvTotalAmount into the float kept as totalAmount,
                // using the settings and the currency symbol passed through
                // AMSViewUtils.asHtmlString2.
                val deliveryCharges =
                    AppUtils.getCurrencyValue(
                        cartFragment.binding.tvTotalAmount.text.toString(),
                        settingsData,
                        AMSViewUtils.asHtmlString2(cartFragment.defaultData.currency_symbol)
                    ).toFloat()
                cartFragment.checkoutViewModel.totalAmount.value = deliveryCharges
                cartFragment.checkoutViewModel.cartItems.value = cartFragment.cartItems
                val cartMetaData = ArrayList<HashMap<String, List<Value>>>()
                // It starts from the metadata handed out so far; the view model is given this same
                // list below and checkoutMetaData a copy.
                cartFragment.checkoutViewModel
                    .cartMetaDataSource
                    .value?.let { stringListValueHashMap ->
                        cartMetaData.addAll(stringListValueHashMap)
                    }
                // Clearing before addAll makes the shared checkoutMetaData hold only this
                // checkout's entries instead of adding onto an earlier checkout's.
                AppUtils.checkoutMetaData.clear()
                AppUtils.checkoutMetaData.addAll(cartMetaData)
                cartFragment.checkoutViewModel.cartMetaData.value = cartMetaData
                val selectedPlugin =
                    cartFragment.defaultData.active_plugins.filter { activePlugins ->
                        activePlugins.plugin == "woocommerce-checkout-field-editor/woocommerce-checkout-field-editor.php"
                    }
                // Matches the plugin by its exact path in active_plugins. When it is found, the
                // field editor screen comes next, and the shipping flags and login branch below
                // are skipped.
                val hasProductFormData =
                    selectedPlugin.isNotEmpty()
                if (hasProductFormData) {
                    val bundle = Bundle()
                    bundle.putBoolean("from_cart_screen", true)
                    bundle.putBoolean("hide_bottom_bar", true)
                    val fragment = CheckoutFieldEditorFragment()
                    fragment.arguments = bundle
                    cartFragment.showFragment(fragment)
                } else {
                    // Login state is read again here because guest checkout also reaches this
                    // point; it decides between addresses and billing details.
                    val prefs =
                        cartFragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES",
                            Context.MODE_PRIVATE)
                    val isLoggedIn = prefs.getBoolean("isLoggedIn", false)
                    if (isLoggedIn) {
                        // The ApiData shipping flags change only for a signed-in user whose
                        // settings include woocommerce_ship_to_destination; otherwise they keep
                        // their earlier values.
                        val shippingSettingsDataItem =
                            settingsData.filter { item -> item.id == "woocommerce_ship_to_destination" }
                        if (shippingSettingsDataItem.isNotEmpty()) {
                            try {
                                val value = shippingSettingsDataItem.first().value.toString()
                                // The match ignores case. "Shipping" marks billing and shipping as
                                // the same, "billing" asks for a separate shipping address, and
                                // any other value, e.g. "none", disables shipping.
                                when {
                                    value.equals("shipping", true) -> {
                                        ApiData.instance.differentShippingAddress = false
                                        ApiData.instance.sameBillingAndShippingAddress = true
                                    }
                                    value.equals("billing", true) -> {
                                        ApiData.instance.differentShippingAddress = true
                                        ApiData.instance.sameBillingAndShippingAddress = false
                                    }
                                    else -> {
                                        ApiData.instance.shippingDisabled = true
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ApiData.instance.shippingDisabled = true
                            }
                        }
                        // Service 6 swaps in UserProfileFragment, which gets only hide_bottom_bar
                        // and not from_cart_screen.
                        if (cartFragment.defaultData.service == 6) {
                            val fragment = UserProfileFragment()
                            val bundle = Bundle()
                            bundle.putBoolean("hide_bottom_bar", true)
                            fragment.arguments = bundle

                            // Show UserProfile fragment
                            cartFragment.showFragment(fragment)
                        } else {
                            val fragment = AddressesFragment()
                            val bundle = Bundle()
                            bundle.putBoolean("from_cart_screen", true)
                            bundle.putBoolean("hide_bottom_bar", true)
                            fragment.arguments = bundle

                            // Show Subscription fragment
                            cartFragment.showFragment(fragment)
                        }
                    } else {
                        // Guests get the same service-6 split, with billing details in place of
                        // addresses.
                        if (cartFragment.defaultData.service == 6) {
                            val fragment = UserProfileFragment()
                            val bundle = Bundle()
                            bundle.putBoolean("hide_bottom_bar", true)
                            fragment.arguments = bundle

                            // Show UserProfile fragment
                            cartFragment.showFragment(fragment)
                        } else {
                            val fragment = BillingDetailsFragmentCompose()
                            val bundle = Bundle()
                            bundle.putBoolean("from_cart_screen", true)
                            bundle.putBoolean("hide_bottom_bar", true)
                            fragment.arguments = bundle

                            // Show Billing details fragment
                            cartFragment.showFragment(fragment)
                        }
                    }
                }
            } else {
                val message = button.resources.getString(R.string.you_do_not_have_any_products)
                val fragment = cartFragment
                if (fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
