/*
 * Lets the user pick a payment method before the order is placed. onViewCreated starts the fetch
 * when the default data has an endpoint; when it has none, PaymentMethodsObserver is called
 * directly with null. Tapping a method in the compose list only records its id. The Continue
 * button then looks the id up in paymentMethods, saves that method and opens CheckoutFragment.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import app.callbacks.BaseFragment
import app.remote.CommerceRepository
import app.viewmodels.PaymentsViewModel
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentPaymentMethodBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.payments.PaymentMethodResponse
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

/**
 * The store's enabled payment methods to pick from; the picked one is kept for the order and the
 * checkout goes on to place it.
 */
class PaymentMethodFragment : BaseFragment<PaymentsViewModel, FragmentPaymentMethodBinding, CommerceRepository>(),
    AMSTitleBarListener {
    /** Every method the store sent, disabled ones included. */
    val paymentMethods: MutableList<PaymentMethodResponse> = ArrayList()
    /**
     * Stays null until the user taps a method. It is matched against PaymentMethodResponse.id.
     */
    var selectedMethodId: String? = null

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = PaymentsViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPaymentMethodBinding.inflate(inflater, container, false)
    override fun createRepository() = CommerceRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.setTitleBarHeading(getString(R.string.payment_methods))
        binding.amsTitleBar.setLeftButton(AMSTitleBar.LeftButtonType.BACK)
        binding.amsTitleBar.setTitleBarListener(this)
        // A selection only records the id; nothing is saved until Continue is pressed.
        binding.paymentMethodsComposeView.onPaymentSelected = { selectedMethodId = it.id }
        binding.btnContinue.setOnClickListener { continueCheckout() }
        // A new PaymentMethodsObserver is created for each emission, and each value is passed to
        // it as a Resource.
        viewModel.liveData1.observe(viewLifecycleOwner) { PaymentMethodsObserver(this)(it as Resource<*>?) }
        val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_payment_methods?.apiUrl
        // With no endpoint, the observer receives null instead of a fetch result.
        if (url == null) PaymentMethodsObserver(this)(null) else viewModel.fetchPaymentMethods(url)
    }

    /** Keeps the picked method for the order and opens the checkout that places it. */
    fun continueCheckout() {
        // When nothing is selected, or the id matches no method in the list, the user gets a toast
        // and stays on this screen.
        val method = paymentMethods.firstOrNull { it.id == selectedMethodId }
        if (method == null) {
            Toast.makeText(requireContext(), R.string.select_payment_method, Toast.LENGTH_SHORT).show()
            return
        }
        // The method is saved before CheckoutFragment is shown, so it is already stored when the
        // checkout opens.
        ApiData.getInstance().setPaymentMethod(requireContext(), method)
        showFragment(CheckoutFragment())
    }

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) = handleLeftButtonClick(leftButton, this)

    /** A spinner until the methods are in. */
    @Composable
    fun ScreenContent() {
        // The spinner shows only while paymentMethods is empty.
        if (paymentMethods.isEmpty()) CircularProgressIndicator()
    }

    companion object {
        /**
         * A static entry point that renders a given fragment's ScreenContent.
         */
        @Composable
        fun Content(fragment: PaymentMethodFragment) = fragment.ScreenContent()
    }
}
