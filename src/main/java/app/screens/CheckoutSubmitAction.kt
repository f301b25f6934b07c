/*
 * Handles a tap on the additional-fields submit view. It hides the keyboard and ignores the tap
 * while a request is running. It then gathers the enabled, non-default billing, shipping and
 * additional fields into name/value pairs and saves them through ApiData. Finally it takes one
 * route: it sends a registration request through the fragment's view model, exits checkout for
 * guests, or opens a payment, profile or confirmation screen. All state comes from the fragment's
 * flags and data and from the billing and shipping data that ApiData stores locally.
 */
package app.screens

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.utils.AppConfig
import app.utils.AppUtils
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentAdditionalFieldBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MetaDataField
import kotlinx.coroutines.launch

/**
 * Implements the (View) -> Unit function type, so an instance can be passed wherever a click
 * lambda is expected.
 */
internal class CheckoutSubmitAction(
    private val fragment: AdditionalFieldFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        // The keyboard is hidden only when the fragment has both a view and an activity; otherwise
        // this step is skipped.
        fragment.view?.let { fragmentView ->
            fragment.activity?.let {
                val imm: InputMethodManager =
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(
                    fragmentView.windowToken,
                    0
                )
            }
        }

        val progressBar = (fragment.binding as FragmentAdditionalFieldBinding).progressBar
        // The progress bar is made visible only when a registration is sent, so repeated taps
        // return here instead of sending a second request.
        if (progressBar.visibility == View.VISIBLE) {
            return
        }

        // Collect all enabled custom fields as MetaDataField entries.

        val saved_checkout_fields: ArrayList<MetaDataField> = arrayListOf()
        // When this is null nothing is collected, but an empty list is still saved below and
        // replaces any earlier saved fields.
        val checkoutFieldData = fragment.checkoutFieldData

        if (checkoutFieldData != null) {

            checkoutFieldData.checkout_billing_fields?.let {
                for (field in it) {
                    // For example, an enabled, non-default field whose userInput is null becomes a
                    // MetaDataField of its name and "".
                    if (field.isEnabled && !field.isDefaultField) {
                        saved_checkout_fields.add(
                            MetaDataField(
                                field.field_name ?: "",
                                field.userInput ?: ""
                            )
                        )
                    }
                }
            }
            checkoutFieldData.checkout_shipping_fields?.let {
                for (field in it) {
                    if (field.isEnabled && !field.isDefaultField) {
                        saved_checkout_fields.add(
                            MetaDataField(
                                field.field_name ?: "",
                                field.userInput ?: ""
                            )
                        )
                    }
                }
            }
            checkoutFieldData.checkout_additional_fields?.let {
                for (field in it) {
                    if (field.isEnabled && !field.isDefaultField) {
                        saved_checkout_fields.add(
                            MetaDataField(
                                field.field_name ?: "",
                                field.userInput ?: ""
                            )
                        )
                    }
                }
            }

        }
        // Saving happens before the branching, so the saved fields are stored whichever route is
        // taken next.
        ApiData.getInstance().setSavedCheckoutFields(
            fragment.requireContext(),
            saved_checkout_fields
        )
        if (fragment.registerAccount || fragment.updateProfile) {
            val billingData = ApiData.getInstance().getLocalBillingData(fragment.requireContext())
            // With no stored billing data, the method returns without a request or navigation, and
            // the progress bar stays hidden.
            if (billingData == null) {
                return
            }
            progressBar.visibility = View.VISIBLE
            val viewModel = fragment.viewModel
            // The non-null assertion throws if any link in this chain is null.
            val apiUrl = fragment.defaultData.api_version_info?.api_ams_wc_register?.apiUrl!!
            val body: MutableMap<String, Any?> = HashMap()

            body["email"] = billingData.email
            body["password"] = ""
            body["first_name"] = billingData.first_name
            body["last_name"] = billingData.last_name
            body["register_type"] = "0"
            body["social_access_token"] = ""
            body["social_id"] = ""
            body["phone"] = ""
            body["billing"] = billingData

            val data = ApiData.getInstance()
            val shippingData = data.getLocalShippingData(fragment.requireContext())
            // The billing entry is always present, but the shipping entry is added only when
            // shipping data is stored.
            if (shippingData != null) {
                body["shipping"] = shippingData
            }
            // The request runs in viewModelScope, so it continues after this handler returns and
            // is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch {
                viewModel.registerAccount(apiUrl, body)
            }

        } else if (fragment.guestCheckout) {
            // The branches are checked in order, so registerAccount or updateProfile takes
            // precedence over guestCheckout.
            fragment.exitCheckoutWithMessage()
        } else if (AppUtils.hasPaymentMethods) {
            if (fragment.paymentOption != 0.0f) {
                // Only the value 1 opens the payment methods screen; null or any other value goes
                // to the profile screen.
                if (AppConfig.defaultData?.theme?.app_settings?.checkout_settings?.show_payment_methods_screen_bool == 1) {
                    fragment.navigateTo(PaymentMethodsFragment())
                } else
                    fragment.navigateTo(UserProfileFragment())
            } else {
                // A paymentOption of exactly 0.0f opens the profile screen with order_status set
                // to "processing".
                val profileFragment: Fragment = UserProfileFragment()
                val args = Bundle()
                args.putString(
                    "order_status",
                    "processing"
                )
                profileFragment.arguments = args
                fragment.navigateTo(profileFragment)
            }
        } else {
            fragment.navigateTo(ConfirmationFragment())
        }
    }


}
