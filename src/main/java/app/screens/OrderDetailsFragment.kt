/*
 * Shows one order's line items and money breakdown, reading the order from a view model shared
 * across the activity. onViewCreated reads the optional is_iap argument and wires the title bar.
 * It then requests two translated labels and observes the shared order, each through an
 * OrderDetailsCallback with its own numeric code (1 and 3 for labels, 2 for the order, 0 for the
 * adapter). showLineItems and showOrderTotals fill the list and amount fields from a
 * CreateOrderResponse. Both assume currency_symbol, line_items and settings data are present, and
 * the !! assertions throw when they are not.
 */
package app.screens

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.BaseFragment
import app.utils.AppConfig
import app.remote.ApiHolder
import app.utils.AppUtils
import app.viewmodels.OrderDetailsViewModel
import app.viewmodels.SharedOrderStore
import app.ui.list.LineItemsAdapter
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentOrderDetailsBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse

class OrderDetailsFragment : BaseFragment<OrderDetailsViewModel, FragmentOrderDetailsBinding, ApiHolder>(),
    AMSTitleBarListener {

    lateinit var mAdapter: LineItemsAdapter
    var isIap: Boolean = false
    /**
     * Scoped to the activity, so this fragment sees the same order LiveData as other fragments of
     * that activity.
     */
    private val viewModel3: SharedOrderStore by activityViewModels()
    private val backColor = AMSThemeColorUtils.getOrderBackColor()
    private val primaryColor = AMSThemeColorUtils.getOrderPrimaryColor()
    private val secondaryColor = AMSThemeColorUtils.getOrderSecondaryColor()
    private val boxBackColor = AMSThemeColorUtils.getOrderBoxBackColor()
    /**
     * The back icon is chosen by layout direction once, when the fragment instance is constructed.
     */
    private val backIconRes = if (AppConfig.isRtl()) R.drawable.ic_arrow_back else R.drawable.ic_arrow_back_new

    override fun getApp() = requireActivity().application

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentOrderDetailsBinding.inflate(inflater, container, false)

    /**
     * Builds the ApiInterface client from remoteDataSource and wraps it in ApiHolder as this
     * screen's repository.
     */
    override fun createRepository(): ApiHolder {
        val token = remoteDataSource.buildApi(ApiInterface::class.java)
        return ApiHolder(token)
    }

    override fun getViewModelClass() = OrderDetailsViewModel::class.java

    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        handleLeftButtonClick(leftButton, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing is_iap key leaves isIap false, and any exception while reading it is printed
        // and ignored, so the screen still opens.
        arguments?.let {
            try {
                if (it.containsKey("is_iap")) {
                    isIap = it.getBoolean("is_iap")
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        getBinding().amsTitleBar.setTitleBarListener(this)

        AMSLanguageUtils.downloadLanguageStaticModel(
            getString(R.string.order_details),
            OrderDetailsCallback(this@OrderDetailsFragment, 1)
        )


        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and the latest
        // order is delivered again when it is re-created.
        viewModel3.order.observe(viewLifecycleOwner, Observer(OrderDetailsCallback(this@OrderDetailsFragment, 2)))
        AMSLanguageUtils.downloadLanguageStaticModel(
            getString(R.string.shipping_label),
            OrderDetailsCallback(this@OrderDetailsFragment, 3)
        )

    }

    fun showLineItems(orderResponse: CreateOrderResponse) {
        // Both line_items and currency_symbol must be non-null, and every call builds a new
        // adapter that replaces any previous one.
        val items = orderResponse.line_items!!
        mAdapter = LineItemsAdapter(
            items,
            requireContext(),
            orderResponse.currency_symbol!!,
            true,
            OrderDetailsCallback(this@OrderDetailsFragment, 0)
        )
        with(getBinding().rvProductDetails) {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
    }

    fun showOrderTotals(orderResponse: CreateOrderResponse) {
        var total = 0.0
        if (!orderResponse.total.isNullOrEmpty()) total = orderResponse.total!!.toDouble()

        // The subtotal is the total less shipping and tax, with the discount added back. For
        // example, total "100", shipping "10", tax "15" and discount "5" give 80.0.
        var tempTotal = total
        if (!orderResponse.shipping_total.isNullOrEmpty()) {
            tempTotal -= orderResponse.shipping_total!!.toDouble()
        }
        if (!orderResponse.total_tax.isNullOrEmpty()) {
            tempTotal -= orderResponse.total_tax!!.toDouble()
        }
         if (!orderResponse.discount_total.isNullOrEmpty()) {
            tempTotal += orderResponse.discount_total!!.toDouble()
        }
        // If settings are missing, the settingsData!! below throws before any amount field is set.
        val settingsData = ApiData.getInstance().getSettingsData(requireContext())

        // The subtotal goes through Double.toString, so 80.0 reaches formatAmount as "80.0", and
        // its currency symbol passes through asHtmlString2 instead of being handed over raw as in
        // the fields below.
        getBinding().tvSubtotalAmount.setText(
            AppUtils.formatAmount(
                tempTotal.toString(),
                settingsData!!,
                AMSViewUtils.asHtmlString2(orderResponse.currency_symbol)
            )
        )

        // Discount, shipping, tax and total are formatted from the raw response strings, which may
        // be null, and rendered as compact HTML.
        getBinding().tvDiscountAmount.setText(
            Html.fromHtml(
                AppUtils.formatAmountHtml(
                    orderResponse.discount_total,
                    settingsData,
                    orderResponse.currency_symbol!!
                ), Html.FROM_HTML_MODE_COMPACT
            )
        )

        getBinding().tvShippingAmount.setText(
            Html.fromHtml(
                AppUtils.formatAmountHtml(
                    orderResponse.shipping_total,
                    settingsData,
                    orderResponse.currency_symbol!!
                ), Html.FROM_HTML_MODE_COMPACT
            )
        )

        getBinding().tvTaxAmount.setText(
            Html.fromHtml(
                AppUtils.formatAmountHtml(
                    orderResponse.total_tax,
                    settingsData,
                    orderResponse.currency_symbol!!
                ), Html.FROM_HTML_MODE_COMPACT
            )
        )

        getBinding().tvTotalAmount.setText(
            Html.fromHtml(
                AppUtils.formatAmountHtml(
                    orderResponse.total,
                    settingsData,
                    orderResponse.currency_symbol!!
                ), Html.FROM_HTML_MODE_COMPACT
            )
        )
    }
}
