/*
 * Handles callbacks for the shipping screen, choosing what to do by an integer kind. Kinds 0 and 1
 * show a string as a toast, and kinds outside 0 to 3 set a float as the fragment's alpha. Kind 2
 * appends line items and turns cart entries into product items saved through ApiData. It then
 * picks an address from local billing and shipping data or the user profile and asks the shipping
 * view model for methods. Finally it observes the result on the view lifecycle together with the
 * tax display setting.
 */
package app.screens

import android.widget.Toast
import app.viewmodels.ShippingViewModel
import app.utils.AppConfig
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.ProductItems
import com.galrerel.cherokee.index.citizen.co.za.network.models.shipping.ShippingMethodModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Billing
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Shipping

internal class CartFragmentLambda(private val fragment: ShippingFragment, private val kind: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                p0 as String
                // The isAdded check guards requireContext, which throws when the fragment is not
                // attached.
                if (fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), p0, Toast.LENGTH_SHORT).show()
                }
            }

            1 -> {
                p0 as String
                if (fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), p0, Toast.LENGTH_SHORT).show()
                }
            }

            2 -> {
                p0 as List<*>
                // The incoming list is appended to the fragment's line items, which go with the
                // shipping-method request below.
                fragment.lineItems.addAll(p0)
                val cartData = ApiData.instance.getCartProducts(fragment.requireContext())

                val localTaxesData = ApiData.instance.getSettingsData(fragment.requireContext())
                // Defaults to "incl" when no settings are stored; otherwise the value of the
                // setting with the cart tax-display id replaces it and is passed on to the
                // shipping-methods observer.
                var taxValue = "incl"
                localTaxesData?.let { localTaxesData ->
                    taxValue =
                        localTaxesData.filter { it.id== "woocommerce_tax_display_cart" }[0].value.toString()
                }
                for (i in cartData.indices) {
                    val productItems = ProductItems()
                    // When the cart entry's id is 0, its variation id (or "" if null) becomes the
                    // product id. For example, id 0 with variationId "57" gives "57", and id 12
                    // gives "12".
                    if (cartData[i].id == 0L) {
                        productItems.product_id = cartData[i].variationId ?: ""
                    } else {
                        productItems.product_id = cartData[i].id.toString()
                    }
                    productItems.quantity = cartData[i].quantity.toInt()
                    fragment.productLines.add(productItems)
                    // The product line list is saved again after each entry is added, so the
                    // stored copy ends up holding every cart entry.
                    ApiData.instance.setProductLines(
                        fragment.requireContext(), fragment.productLines
                    )

                }

                var isBillingThere: Billing?
                var isShippingThere: Shipping?
                val billingData =
                    ApiData.instance.getLocalBillingData(fragment.requireContext())
                val shippingData =
                    ApiData.instance.getLocalShippingData(fragment.requireContext())
                //check user profile due to delivery methods requires shipping data

                if (billingData == null) {
                    isBillingThere = ApiData.instance.getUserProfileData(fragment.requireContext())?.billing
                    isShippingThere = ApiData.instance.getUserProfileData(fragment.requireContext())?.shipping
                    if (isShippingThere?.first_name?.isNotEmpty() == true) {
                        (fragment.viewModel as ShippingViewModel).fetchShippingMethods(
                            url = AppConfig.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            shippingMethodModel = ShippingMethodModel(
                                shipping = isShippingThere!!, lineItems = fragment.lineItems,
                                productItems = fragment.productLines,
                            )
                        )
                    } else {
                        // If the profile has no billing data either, shippingAddress keeps
                        // whatever value the fragment already held.
                        if (isBillingThere != null) {
                            fragment.shippingAddress = Shipping(isBillingThere.address_1,
                                isBillingThere.address_2,
                                isBillingThere.city,
                                isBillingThere.company ?: "",
                                isBillingThere.country,
                                isBillingThere.first_name,
                                isBillingThere.last_name,
                                isBillingThere.postcode,
                                isBillingThere.state)
                        }

                        (fragment.viewModel as ShippingViewModel).fetchShippingMethods(
                            url = AppConfig.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            shippingMethodModel = ShippingMethodModel(
                                shipping = fragment.shippingAddress!!, lineItems = fragment.lineItems,
                                productItems = fragment.productLines
                            )
                        )

                    }
                } else {
                    // Local billing data is copied field by field into a Shipping, turning a null
                    // company into an empty string, and becomes the fragment's default address.
                    val baseShopBilling = Shipping(
                        billingData.address_1,
                        billingData.address_2,
                        billingData.city,
                        billingData.company ?: "",
                        billingData.country,
                        billingData.first_name,
                        billingData.last_name,
                        billingData.postcode,
                        billingData.state
                    )
                    fragment.shippingAddress = baseShopBilling

                    // A locally saved shipping address with a non-empty first name takes priority;
                    // otherwise the billing-derived address is sent.
                    if (shippingData?.first_name?.isNotEmpty() == true) {
                        (fragment.viewModel as ShippingViewModel).fetchShippingMethods(
                            url = AppConfig.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            shippingMethodModel = ShippingMethodModel(
                                shipping = shippingData!!, lineItems = fragment.lineItems,
                                productItems = fragment.productLines
                            )
                        )
                    } else {
                        (fragment.viewModel as ShippingViewModel).fetchShippingMethods(
                            url = AppConfig.defaultData?.api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl!!,
                            shippingMethodModel = ShippingMethodModel(
                                shipping = fragment.shippingAddress!!, lineItems = fragment.lineItems,
                                productItems = fragment.productLines
                            )
                        )
                    }
                }

                (fragment.viewModel as ShippingViewModel).shippingMethods.observe(
                    fragment.viewLifecycleOwner,
                    LiveDataObserver(ShippingMethodsLambda(fragment, taxValue), 23),
                )

            }

            3 -> {
                p0 as Float
            }

            else -> {
                // Any kind other than 0 to 3 expects a Float and stores it directly as the
                // fragment's alpha; any other argument type throws a ClassCastException.
                val progress = p0 as Float
                fragment.alpha = progress
            }
        }
    }

}
