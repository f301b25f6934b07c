/*
 * Lists the shipping methods the server offers for the checkout's address and cart as radio
 * buttons, and keeps the one chosen. onViewCreated rebuilds productLines from the stored cart,
 * stores them, picks the shipping address and requests the methods. The shippingMethods observer
 * hands each answer to showMethods, which redraws the buttons and replaces methods. Each button's
 * tag is its index in methods. onContinue reads that tag to store the chosen method and then opens
 * AdditionalFieldFragment.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.Observer
import app.callbacks.BaseFragment
import app.remote.ShippingService
import app.viewmodels.ShippingViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentShippingMethodBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.ProductItems
import com.galrerel.cherokee.index.citizen.co.za.network.models.shipping.ShippingMethodModel
import com.galrerel.cherokee.index.citizen.co.za.network.models.shipping.ShippingMethodResponse
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Shipping

/**
 * The shipping-method step of checkout (arguments: from_cart_screen): the methods the store offers
 * for the shipping address's country and the cart, from the server; the one chosen is kept for the
 * order and the checkout goes on to the extra fields.
 */
class ShippingFragment : BaseFragment<ShippingViewModel, FragmentShippingMethodBinding, ShippingService>() {
    val lineItems = ArrayList<Any?>()
    val productLines = ArrayList<ProductItems>()
    var shippingAddress: Shipping? = null
    /**
     * Setting alpha also sets the view's alpha when a view exists. Before the view exists, only
     * the field changes.
     */
    var alpha: Float = 1f
        set(value) {
            field = value
            view?.alpha = value
        }
    /**
     * Filled only by showMethods. Its indexes match the radio buttons' tags, so it is always
     * replaced together with the buttons.
     */
    private var methods: List<ShippingMethodResponse> = emptyList()

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = ShippingViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentShippingMethodBinding.inflate(inflater, container, false)
    override fun createRepository() = ShippingService(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val data = ApiData.getInstance()
        binding.amsTitleBar.apply {
            setLeftButton(AMSTitleBar.LeftButtonType.BACK)
            setTitleBarStaticHeading(getString(R.string.shipping_label))
            setTitleBarListener(TitleBarListener(this@ShippingFragment))
        }
        binding.btnContinue.setText(R.string.continue_text)
        binding.btnContinue.setOnClickListener { onContinue() }
        // Cleared first so that rebuilding the view does not add the cart lines a second time to
        // this instance's list.
        productLines.clear()
        data.getCartProducts(context).forEach {
            // A cart line with id 0 is identified by its variation id, or by an empty string when
            // that is null. Other lines use the product id as text. For example, id 0 with
            // variation "57" gives "57", and id 12 gives "12".
            productLines.add(ProductItems(if (it.id == 0L) it.variationId ?: "" else it.id.toString(), it.quantity.toInt()))
        }
        data.setProductLines(context, productLines)
        // The shipping address kept for this checkout, else the profile's, else the billing one.
        val profile = data.getUserProfileData(context)
        val billing = data.getLocalBillingData(context) ?: profile?.billing
        // The kept and profile addresses each need a non-empty first name to be used. The billing
        // copy does not, and its null company becomes an empty string.
        shippingAddress = data.getLocalShippingData(context)?.takeIf { !it.first_name.isNullOrEmpty() }
            ?: profile?.shipping?.takeIf { !it.first_name.isNullOrEmpty() }
            ?: billing?.let { Shipping(it.address_1, it.address_2, it.city, it.company ?: "", it.country, it.first_name, it.last_name, it.postcode, it.state) }

        viewModel.shippingMethods.observe(viewLifecycleOwner, Observer { showMethods(it) })
        val url = data.getDefaultData(context).api_version_info?.api_ams_wc_get_applicable_shipping_method?.apiUrl
        // Without a URL or an address, no request is made. showMethods(null) then shows the
        // no-methods message and disables Continue.
        if (url != null && shippingAddress != null) {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.fetchShippingMethods(url, ShippingMethodModel(shippingAddress, lineItems, productLines))
        } else {
            showMethods(null)
        }
    }

    /**
     * Called for every answer. Removing all buttons first keeps the buttons and methods in step.
     * Anything other than a Success holding a list gives no methods, and list items of any other
     * type are dropped.
     */
    fun showMethods(result: Resource<*>?) {
        binding.progressBar.visibility = View.GONE
        binding.rgShippingMethods.removeAllViews()
        methods = ((result as? Resource.Success<*>)?.value as? List<*>).orEmpty().filterIsInstance<ShippingMethodResponse>()
        val settings = ApiData.getInstance().getSettingsData(requireContext())
        val symbol = AMSViewUtils.asHtmlString2(ApiData.getInstance().getDefaultData(requireContext()).currency_symbol)
        // The tag holds the button's index into methods. Generated ids give each button its own
        // id, which checkedRadioButtonId needs.
        methods.forEachIndexed { index, method ->
            binding.rgShippingMethods.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                // A null cost is formatted as the price "0".
                text = "${method.title} - ${app.utils.AppUtils.formatPrice(method.cost ?: "0", settings, symbol)}"
                tag = index
            })
        }
        binding.tvNoData.setText(R.string.no_shipping_methods)
        binding.tvNoData.visibility = if (methods.isEmpty()) View.VISIBLE else View.GONE
        // Continue is enabled only when there is at least one method. No button starts checked;
        // onContinue handles that case.
        binding.btnContinue.isEnabled = methods.isNotEmpty()
    }

    private fun onContinue() {
        // With nothing checked, the group returns -1, and findViewById finds no view for it and
        // returns null.
        val checked = binding.rgShippingMethods.findViewById<RadioButton>(binding.rgShippingMethods.checkedRadioButtonId)
        if (checked == null) {
            Toast.makeText(requireContext(), R.string.select_shipping_method, Toast.LENGTH_SHORT).show()
            return
        }
        // The tag was set to the button's index when showMethods drew it, from the same methods
        // list read here.
        ApiData.getInstance().setShippingMethod(requireContext(), methods[checked.tag as Int])
        showFragment(AdditionalFieldFragment().apply {
            // from_cart_screen is passed on unchanged, and is false when absent.
            arguments = Bundle().apply { putBoolean("from_cart_screen", this@ShippingFragment.arguments?.getBoolean("from_cart_screen") ?: false) }
        })
    }
}
