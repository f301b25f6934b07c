/*
 * Routes a click to one of six actions chosen by `variant`, reading `target`, `view` and `extra`
 * as different types in each case, so the constructor arguments must match the variant or the
 * click throws ClassCastException. Variants 0 and 2 open a field picker, 1 and 3 report a
 * multi-select choice and close its dialog, 4 starts payment for an order, and 5 leaves the
 * payment page; other values do nothing.
 */
package app.screens

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import app.ui.list.ActionHandler
import com.obvomex.baselibrary.button.AMSButtonComposeView
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.google.android.material.textfield.TextInputEditText
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentOrderDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MultipleOptionData
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse

class MultiActionClickListener(
    private val target: Any,
    private val view: Any,
    private val variant: Int,
    private val extra: Any
) : View.OnClickListener {

    /**
     * Fixes `variant` at 2, so these three arguments land where the checkout field editor branch
     * reads them.
     */
    constructor(
        target: CheckoutFieldEditorFragment,
        editText: TextInputEditText,
        callback: Function1<String?, Unit>
    ) : this(target, editText, 2, callback)

    override fun onClick(v: View) {
        when (variant) {
            0 -> {
                val fragment = target as AdditionalFieldFragment
                val additionalField = extra as FormFieldState

                // Passes mode 0 here, while InputFocusListener passes mode 1 for the same owner
                // type.
                fragment.showFieldPicker(FocusRunnable(view as TextInputEditText, additionalField, 0))
            }
            1 -> {
                val selectedOptions = (target as ArrayList<MultipleOptionData>)
                    .filter { it.isSelected }

                val unit = view as ActionHandler

                // Joins the labels of the selected options, so labels Red and Blue give "Red,
                // Blue"; with nothing selected the handler receives an empty string.
                val joinToString = selectedOptions.joinToString(", ") { it.label }

                unit(joinToString)

                (extra as AlertDialog).dismiss()
            }
            2 -> {
                val fragment = target as CheckoutFieldEditorFragment
                val setSpinnerValueType = extra as Function1<String?, Unit>

                fragment.showFieldPicker(TextInputCallback(view as TextInputEditText, setSpinnerValueType, 0))
            }
            3 -> {
                val selectedOptions = (target as ArrayList<MultipleOptionData>)
                    .filter { it.isSelected }

                val unit = view as ActionHandler

                // Same as variant 1, but joins each option's value rather than its label.
                val joinToString = selectedOptions.joinToString(", ") { it.value }

                unit(joinToString)

                (extra as AlertDialog).dismiss()
            }
            // Pay button: open the payment page, or shake the button when there is no URL
            4 -> {
                val orderData = target as CreateOrderResponse
                val fragment = view as OrderDetailsFragment
                val actionButton = extra as AMSButtonComposeView

                val order_checkout_payment_url = orderData.order_checkout_payment_url
                val payment_url = orderData.payment_url

                // The shake runs only when both URLs are null or empty; one present URL is enough
                // to open the payment page.
                if (order_checkout_payment_url.isNullOrEmpty() &&
                    (payment_url.isNullOrEmpty())
                ) {
                    (fragment.binding as FragmentOrderDetailsBinding).btnPay.startAnimation(
                        actionButton.animation
                    )
                } else {
                    val checkoutFragment = PaymentPageFragment()
                    val bundle = Bundle()

                    // order_checkout_payment_url wins when it is set, so an empty one with
                    // payment_url set sends payment_url. Both branches mark the page as opened
                    // from an order.
                    when {
                        order_checkout_payment_url.isNullOrEmpty() -> {
                            bundle.putString(
                                "payment_url",
                                orderData.payment_url
                            )
                            bundle.putBoolean(
                                "from_my_order",
                                true
                            )
                        }
                        else -> {
                            bundle.putString(
                                "payment_url",
                                orderData.order_checkout_payment_url
                            )
                            bundle.putBoolean(
                                "from_my_order",
                                true
                            )
                        }
                    }
                    bundle.putString("order_id", orderData.id.toString())
                    checkoutFragment.arguments = bundle
                    fragment.showFragment(checkoutFragment)
                }
            }
            // Leaving the payment page: stop all timers before handling the title bar button
            5 -> {
                val fragment = target as PaymentPageFragment

                val unit = view as AMSTitleBar.LeftButtonType

                // Nullable timers are skipped when absent, and pollingTimer is cancelled directly.
                // Cancelling first means none keeps running once the title bar action goes ahead.
                fragment.countDownTimer?.cancel()
                fragment.pollingTimer.cancel()
                fragment.retryTimer?.cancel()

                fragment.handleLeftButton(
                    unit,
                    fragment
                )
                (extra as AlertDialog).cancel()
            }
            // Any other `variant` ran only the filter adapter's own hidden click handler.
            else -> return
        }
    }
}
