/*
 * Shows the order summary and opens CheckoutFragment when the order is placed. The cart comes from
 * CheckoutViewModel when its value is set, else from the stored cart. The total likewise comes
 * from that view model, or else is summed as price times quantity. The cart lines and the
 * formatted total go to PaymentsUpdater, and listItems is drawn as one TextView per entry. With a
 * login and a profile URL, the profile is requested through loadProfile, and its answer in
 * liveData2 goes to UserProfileResultHandler.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.callbacks.safeApiCall
import app.callbacks.BaseFragment
import app.remote.CommerceRepository
import app.utils.AppUtils
import app.viewmodels.CheckoutViewModel
import app.viewmodels.PaymentsViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentOrderSummaryBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import kotlinx.coroutines.launch

/**
 * The checkout's order summary: the cart lines and the total (in the title bar). For a signed-in
 * user the profile is fetched again and kept. Placing the order opens the checkout screen with the
 * total and, when given, the status the order is to take (order_status).
 */
class UserProfileFragment : BaseFragment<PaymentsViewModel, FragmentOrderSummaryBinding, CommerceRepository>() {
    /**
     * Read once, in onViewCreated, to add one TextView per entry to llItems. Only what it holds at
     * that moment is drawn.
     */
    val listItems: MutableList<String> = ArrayList()

    /**
     * Created on the first read of value. The store, extras and factory come from
     * ActivityViewModelStoreAltLambda, selected by 0, 1 and 2 and cast to the type each slot
     * needs.
     */
    private val checkoutViewModel: Lazy<CheckoutViewModel> = createViewModelLazy(
        CheckoutViewModel::class,
        { ActivityViewModelStoreAltLambda(this, 0)() as ViewModelStore },
        { ActivityViewModelStoreAltLambda(this, 1)() as CreationExtras },
        { ActivityViewModelStoreAltLambda(this, 2)() as ViewModelProvider.Factory }
    )

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = PaymentsViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentOrderSummaryBinding.inflate(inflater, container, false)
    override fun createRepository() = CommerceRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        binding.amsTitleBar.apply {
            setLeftButton(AMSTitleBar.LeftButtonType.BACK)
            setTitleBarStaticHeading(getString(R.string.order_summary))
            setTitleBarListener(TitleBarListener(this@UserProfileFragment))
        }
        val settings = ApiData.getInstance().getSettingsData(context)
        val symbol = AMSViewUtils.asHtmlString2(ApiData.getInstance().getDefaultData(context).currency_symbol)
        // The fallback to the stored cart happens only when the value is null; an empty list does
        // not trigger it.
        val cart = checkoutViewModel.value.cartItems.value ?: ApiData.getInstance().getCartProducts(context)
        PaymentsUpdater(this, 0)(cart.map { "${it.quantity} x ${it.name}" })
        val total = checkoutViewModel.value.totalAmount.value
            ?: cart.sumOf { (it.price.toDoubleOrNull() ?: 0.0) * (it.quantity.toIntOrNull() ?: 0) }.toFloat()
        // Without settings the total is not shown, but the button still passes it on.
        if (settings != null) PaymentsUpdater(this, 1)(AppUtils.formatPrice(total.toString(), settings, symbol))
        listItems.forEach { line -> binding.llItems.addView(TextView(context).apply { text = line }) }

        // A value that is not a Resource reaches the handler as null.
        viewModel.liveData2.observe(viewLifecycleOwner, Observer { UserProfileResultHandler(this)(it as? com.galrerel.cherokee.index.citizen.co.za.network.Resource<*>) })
        val login = ApiData.getInstance().getLoginData(context)
        val profileUrl = ApiData.getInstance().getDefaultData(context).api_version_info?.api_ams_wc_get_user_profile?.apiUrl
        // Without a login or a profile URL the request is skipped, and nothing else on this screen
        // waits for it.
        if (login != null && profileUrl != null) viewModel.loadProfile(profileUrl, login.token_type + " " + login.access_token)

        binding.btnPlaceOrder.setText(R.string.place_order)
        binding.btnPlaceOrder.setOnClickListener {
            showFragment(CheckoutFragment().apply {
                arguments = Bundle().apply {
                    // The total is passed as a Double. order_status is added only when this screen
                    // was given one.
                    putDouble("total_price", total.toDouble())
                    this@UserProfileFragment.arguments?.getString("order_status")?.let { putString("order_status", it) }
                }
            })
        }
    }
}

/** The signed-in user's profile, into liveData2 (a Resource). auth: "token_type access_token". */
internal fun PaymentsViewModel.loadProfile(url: String, auth: String) = viewModelScope.launch {
    // safeApiCall wraps the call's result or failure into the Resource stored here. Setting value
    // directly works because viewModelScope runs on the main thread.
    liveData2.value = safeApiCall { repository.api.getUserProfile(url, repository.getHeaders(auth)) }
}
