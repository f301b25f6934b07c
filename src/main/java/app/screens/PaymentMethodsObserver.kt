/*
 * Fills the payment-method screen from a payment-methods response. On success it stores every
 * returned method on the fragment and maps only the enabled ones to AMSPaymentsValue items. It
 * then builds button colours and hands both to the Compose list. Failure, null and any other state
 * show a translated error text and hide the shimmer.
 */
package app.screens

import android.view.View
import com.obvomex.baselibrary.payments.AMSPaymentsComposeValue
import com.obvomex.baselibrary.payments.AMSPaymentsValue
import com.obvomex.baselibrary.utils.AMSColorUtils
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentPaymentMethodBinding
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.payments.PaymentMethodResponse

class PaymentMethodsObserver(
    private val paymentFragment: PaymentMethodFragment
) : (Resource<*>?) -> Unit {
    override fun invoke(value: Resource<*>?) {
        when (value) {
            is Resource.Failure -> {
                // The text and visibility change only when the translated string arrives in the
                // callback.
                AMSLanguageUtils.downloadLanguageStaticModel(
                    paymentFragment.getString(R.string.payment_methods_failed)
                ) { data ->
                    val binding = paymentFragment.binding as FragmentPaymentMethodBinding
                    binding.noDataTextView.text = data
                    binding.noDataTextView.visibility = View.VISIBLE
                    binding.shimmerView.visibility = View.GONE
                }
            }

            is Resource.Success<*> -> {
                val binding = paymentFragment.binding as FragmentPaymentMethodBinding
                binding.shimmerView.visibility = View.GONE

                // Appends all returned methods, disabled ones included, to the fragment's list
                // rather than replacing it.
                paymentFragment.paymentMethods.addAll(value.value as Collection<PaymentMethodResponse>)
                val paymentMethods: ArrayList<AMSPaymentsValue> = ArrayList()
                (value.value as List<PaymentMethodResponse>).forEach {
                    val obj = AMSPaymentsValue()
                    // The id is converted to text, and the title is passed through asHtmlString2
                    // before display.
                    obj.id = it.id.toString()
                    obj.title = AMSViewUtils.asHtmlString2(it.title)
                    // Only an explicit true counts, so a null enabled flag leaves the method out
                    // of the shown list.
                    if (it.enabled == true) {
                        paymentMethods.add(obj)
                    }
                }
                val color = AMSPaymentsComposeValue()
                color.buttonColor =
                    AMSThemeColorUtils.getButtonBackColor(AMSColorUtils.getButtonBackgroundColor())
                // The first custom text colour is used only if the list has one; otherwise
                // textColor keeps its default.
                val colorList = AMSColorUtils.getButtonCustomTextColor()?.colorList
                if (!colorList.isNullOrEmpty()) {
                    color.textColor = colorList.first()
                }
                AMSLanguageUtils.downloadLanguageStaticModel(
                    paymentFragment.getString(R.string.no_data_available)
                ) {
                    // This sets noDataText on the same color object that is passed to
                    // createShippingList below.
                    color.noDataText = it.toString()
                }
                binding.paymentMethodsComposeView.createShippingList(
                    shippingItem = paymentMethods,
                    composeColor = color
                )

            }

            else -> {

                // This covers null and any state that is neither success nor failure, with the
                // same error display.
                AMSLanguageUtils.downloadLanguageStaticModel(
                    paymentFragment.getString(R.string.payment_methods_failed)
                ) { data ->

                    val binding = paymentFragment.binding as FragmentPaymentMethodBinding
                    binding.noDataTextView.text = data
                    binding.noDataTextView.visibility = View.VISIBLE
                    binding.shimmerView.visibility = View.GONE
                }
            }
        }


    }

}
