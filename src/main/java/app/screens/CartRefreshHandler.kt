/*
 * Reacts to a cart row action with the item, a flag, its adapter position and a new quantity. With
 * the flag false, it stores the new quantity in a coroutine, then re-reads the cart from ApiData,
 * recomputes the subtotal in BigDecimal, cancels any applied coupon or rewards discount and
 * reloads the cart through the view model. With the flag true, it shows a themed confirmation
 * dialog whose Delete button gets a DialogDismissClickListener with the position and item id. Both
 * paths end by calling refreshViews on the fragment.
 */
package app.screens

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.lifecycleScope
import app.utils.AppUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.cart.CartProductItem
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.math.BigDecimal

class CartRefreshHandler(
    private val fragment: CartFragment,
    private val locale: String
) : Function4<CartProductItem, Boolean, Int, Int, Unit> {
    override fun invoke(item: CartProductItem, increments: Boolean, position: Int, quantity: Int) {
        // A false flag means a quantity change; a true flag skips all totals work and opens the
        // removal dialog.
        if (!increments) {
            fragment.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
                // Started undispatched, so the stored quantity is updated before the steps below
                // read the cart again.
                CartQuantityUpdater(fragment, item, quantity).update()
            }
            // The discount label shows a leading minus, which is stripped before parsing, so a
            // shown discount yields a positive amount; an empty label counts as 0.0.
            val couponAmount: Double = if ((fragment.binding.tvCouponDiscountAmount.text.toString()).isNotEmpty()) {
                AppUtils.parsePrice((fragment.binding.tvCouponDiscountAmount.text.toString()).replace("-", ""), fragment.settingsData, AMSViewUtils.asHtmlString2(fragment.defaultData.currency_symbol))
            } else 0.0
            val rewardsAmount: Double = if ((fragment.binding.tvRewardsAmount.text.toString()).isNotEmpty()) {
                AppUtils.parsePrice((fragment.binding.tvRewardsAmount.text.toString()).replace("-", ""), fragment.settingsData, AMSViewUtils.asHtmlString2(fragment.defaultData.currency_symbol))
            } else 0.0
            // A quantity of zero or less skips the recalculation; refreshViews still runs at the
            // end.
            if (quantity > 0) {
                fragment.cartProducts[position].points
                // Re-read the cart so the totals use the quantity just written by
                // CartQuantityUpdater.
                fragment.cartProducts = ApiData.getInstance().getCartProducts(fragment.requireContext())
                // Each line total is oldPrice times quantity, e.g. an old price of 10 with
                // quantity 3 gives 30; the parsed Double goes through toString into BigDecimal.
                val productsTotal: List<BigDecimal> = fragment.cartProducts.map { product ->
                    BigDecimal(AppUtils.parsePrice(product.oldPrice, fragment.settingsData, locale).toString()).multiply(BigDecimal(product.quantity))
                }
                // sumOf returns zero for an empty cart, so an empty list gives a 0 total rather
                // than an error.
                val cartTotal: BigDecimal = productsTotal.sumOf { it }
                // The same line totals, but built from the current price instead of oldPrice.
                val mProductsTotal: List<BigDecimal> = fragment.cartProducts.map { product ->
                    BigDecimal(AppUtils.parsePrice(product.price, fragment.settingsData, locale).toString()).multiply(BigDecimal(product.quantity))
                }
                val mCartTotal: BigDecimal = mProductsTotal.sumOf { it }
                // Both totals are formatted up front, though only one of them is shown.
                val str_cartTotal = AppUtils.formatPrice(cartTotal.toPlainString().toString(), fragment.settingsData, locale)
                val str_regularTotal = AppUtils.formatPrice(mCartTotal.toPlainString().toString(), fragment.settingsData, locale)
                // The current-price total wins whenever it is above zero; only a zero or negative
                // sum falls back to the old-price total, e.g. current total 0 with old total 30
                // shows 30.
                if (mCartTotal.toDouble() > 0) {
                    fragment.binding.tvSubtotalAmount.text = str_regularTotal
                } else {
                    fragment.binding.tvSubtotalAmount.text = str_cartTotal
                }
                // After a quantity change, any applied coupon or rewards discount is removed by
                // tapping its cancel icon in code, and the applied coupon list is hidden.
                if (couponAmount > 0 || rewardsAmount > 0) {
                    fragment.binding.rvAppliedCoupons.visibility = View.GONE
                    fragment.binding.ivCouponDiscount.performClick()
                    fragment.binding.ivRewardsCancel.performClick()
                }

                // Reload runs after the discounts are cancelled, and refreshTotals runs after
                // that.
                fragment.viewModel.loadCart(fragment.requireContext())
                fragment.refreshTotals()
            }
        } else {
            // The item id and position are captured here and passed to the Delete button's
            // listener below.
            val itemKey: Long = item.id
            val context = fragment.requireContext()
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            val inflater: LayoutInflater = fragment.layoutInflater
            // Inflated with a null parent, since the AlertDialog becomes its container through
            // setView.
            val dialogView: View = inflater.inflate(R.layout.delete_product_popup, null)
            val tvMessage = dialogView.findViewById<TextView>(R.id.tvMessage)
            val tvProductName = dialogView.findViewById<TextView>(R.id.tvProductName)
            val btnDelete = dialogView.findViewById<Button>(R.id.btnDelete)
            val btnCancel = dialogView.findViewById<Button>(R.id.btnCancel)
            // Message, product name and Delete button share the fragment's text colour; Cancel
            // uses the primary colour to stand apart.
            val textColor = fragment.textColor.toArgb()
            tvMessage.setTextColor(textColor)
            tvProductName.setTextColor(textColor)
            dialogView.setBackgroundColor(fragment.backgroundColor.toArgb())
            btnCancel.setTextColor(fragment.primaryColor.toArgb())
            btnDelete.setTextColor(textColor)
            // Each of the four labels is keyed by a string resource and receives its localized
            // text through its own callback.
            AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(R.string.are_you_sure_want_to_remove),
                object : AMSLanguageUtils.LanguageController {
                    override fun onLanguageUpdated(languageJsonModel: String) {
                        tvMessage.text = languageJsonModel
                    }
                })
            AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(R.string.delete_this_product),
                object : AMSLanguageUtils.LanguageController {
                    override fun onLanguageUpdated(languageJsonModel: String) {
                        tvProductName.text = languageJsonModel
                    }
                })
            AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(R.string.delete),
                object : AMSLanguageUtils.LanguageController {
                    override fun onLanguageUpdated(languageJsonModel: String) {
                        btnDelete.text = languageJsonModel
                    }
                })
            AMSLanguageUtils.downloadLanguageStaticModel(fragment.getString(R.string.str_cancel),
                object : AMSLanguageUtils.LanguageController {
                    override fun onLanguageUpdated(languageJsonModel: String) {
                        btnCancel.text = languageJsonModel
                    }
                })
            builder.setView(dialogView)
            // Not cancelable, so the back key and outside taps leave it open; only the buttons
            // close it.
            builder.setCancelable(false)
            val alert: AlertDialog = builder.create()
            alert.show()
            // Listeners are attached after show(); the Delete handler receives the dialog so it
            // can dismiss it.
            btnDelete.setOnClickListener(DialogDismissClickListener(fragment, position, alert, itemKey))
            btnCancel.setOnClickListener {
                alert.dismiss()
            }
        }


        // On the dialog path this runs right after the dialog appears, before the user has
        // confirmed or cancelled.
        fragment.refreshViews()
    }

}
