/*
 * Handles clicks on cart screen controls, with the action code fixed at construction choosing what
 * happens. Code 0 opens checkout with the displayed subtotal, parsed to a number. Code 1 clears
 * applied coupons and shows a zero coupon discount. Every other code clears the rewards code,
 * hides the rewards views and zeroes the rewards amount. Both discount-clearing paths end with
 * refreshTotals, so the totals are recalculated from the cleared state.
 */
package app.screens

import android.os.Bundle
import android.text.Html
import android.view.View
import app.utils.AppUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCartBinding
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData

class CartActionListener(
    val cartFragment: CartFragment,
    val settings: SettingsData,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Codes other than 0 and 1 all fall to the rewards branch.
        when (action) {
            0 -> {
                val checkoutFragment = CheckoutFragment()
                val bundle = Bundle()
                // The subtotal is read back from the on-screen text, which may carry formatting.
                // parseTotal receives the settings and currency symbol to turn it into a double.
                val txtValueWithoutChar =
                    (cartFragment.binding as FragmentCartBinding).tvSubtotalAmount.text.toString()
                bundle.putDouble(
                    "total_price",
                    AppUtils.parseTotal(
                        txtValueWithoutChar,
                        settings,
                        cartFragment.defaultData.currency_symbol
                    )
                )

                // The arguments must be attached before showFragment so the checkout screen can
                // read total_price.
                checkoutFragment.arguments = bundle
                cartFragment.showFragment(checkoutFragment)
            }

            1 -> {
                cartFragment.cartViewModel.appliedCoupons.clear()
                cartFragment.cartViewModel.discountTotal.setValue(0f)
                // Zero is passed through the same formatter as real prices, with the currency
                // symbol made HTML-safe. It is then shown with a leading minus, such as the minus
                // sign followed by the formatted zero.
                val couponDiscountAmount =
                    AppUtils.formatPrice(
                        "0.0",
                        settings,
                        AMSViewUtils.asHtmlString2(cartFragment.defaultData.currency_symbol))
                (cartFragment.binding as FragmentCartBinding).tvCouponDiscountAmount.setText(
                    Html.fromHtml(
                        "-$couponDiscountAmount",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )

                cartFragment.refreshTotals()
            }

            else -> {
                // The rewards code lives in AppUtils, so clearing it here affects every reader of
                // that field.
                AppUtils.rewardsCode = ""
                (cartFragment.binding as FragmentCartBinding).ivRewardsCancel.visibility =
                    View.GONE
                (cartFragment.binding as FragmentCartBinding).tvRewardsAmount.visibility =
                    View.GONE
                (cartFragment.binding as FragmentCartBinding).tvRewardsHeading.visibility =
                    View.GONE
                val rewardDiscountAmount =
                    AppUtils.formatPrice(
                        "0.0",
                        settings,
                        AMSViewUtils.asHtmlString2(cartFragment.defaultData.currency_symbol))

                (cartFragment.binding as FragmentCartBinding).tvRewardsAmount.setText(
                    Html.fromHtml(
                        "-$rewardDiscountAmount",
                        Html.FROM_HTML_MODE_COMPACT
                    )
                )
                // The view model's rewards value is reset as the string "0" before the totals are
                // recalculated.
                cartFragment.cartViewModel.btRewards.setValue("0")
                cartFragment.refreshTotals()
            }
        }

    }

}
