/*
 * Collects the billing address during checkout from fields the store defines remotely.
 * onViewCreated fetches the field list, and showFields adds one input per enabled billing field,
 * prefilled from saved billing data. Each input writes back into its field's userInput, and text
 * inputs are also kept in the inputs map keyed by field. submit reads that map. It stores the
 * billing data and the non-default fields' values, copies billing to shipping when shipping is
 * disabled, and opens the next step with the from_cart_screen flag passed on.
 */
package app.screens

import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import app.callbacks.BaseFragment
import app.remote.UserProfileService
import app.ui.list.ActionHandler
import app.viewmodels.FieldEditorViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCheckoutFieldEditorBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.CheckoutField
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.CheckoutFieldData
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MetaDataField
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.MultipleOptionData
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Billing
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Shipping

/**
 * The billing step when the store runs the checkout field editor: one input per enabled billing
 * field the store configures, started from the saved address. A required field left empty is
 * refused; the address is then kept as the billing step keeps it and the checkout goes on.
 */
class CheckoutFieldEditorFragment : BaseFragment<FieldEditorViewModel, FragmentCheckoutFieldEditorBinding, UserProfileService>() {
    /**
     * These colours are read once when the fragment is built, not on each access.
     */
    val textColor: Color = AMSThemeColorUtils.getEPPrimaryColor()
    val backgroundColor: Color = AMSThemeColorUtils.getEPBackgroundColor()
    private var fromCartScreen = false
    /**
     * Insertion order follows the field list, so the first required field reported missing is the
     * top-most one. Only text inputs are added here; check-box fields are not.
     */
    private val inputs = LinkedHashMap<CheckoutField, TextInputEditText>()

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = FieldEditorViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCheckoutFieldEditorBinding.inflate(inflater, container, false)
    override fun createRepository() = UserProfileService(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fromCartScreen = arguments?.getBoolean("from_cart_screen") ?: false
        binding.amsTitleBar.apply {
            setLeftButton(AMSTitleBar.LeftButtonType.BACK)
            setTitleBarStaticHeading(getString(R.string.txt_billing_details))
            setTitleBarListener(TitleBarListener(this@CheckoutFieldEditorFragment))
        }
        binding.btnContinue.setText(R.string.continue_text)
        binding.btnContinue.setOnClickListener { submit() }
        viewModel.checkoutFields.observe(viewLifecycleOwner, Observer {
            // The progress bar is hidden on any result, but only a success builds the fields.
            binding.progressBar.visibility = View.GONE
            if (it is Resource.Success) showFields((it.value as CheckoutFieldData?)?.checkout_billing_fields.orEmpty())
        })
        // Without the fields URL nothing is fetched and the progress bar never shows.
        val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_checkout_fields?.apiUrl ?: return
        binding.progressBar.visibility = View.VISIBLE
        viewModel.fetchCheckoutFields(url)
    }

    private fun showFields(fields: List<CheckoutField>) {
        val saved = savedBilling()
        binding.llFields.removeAllViews()
        inputs.clear()
        // A value already typed is kept; otherwise the saved value for the field's addressKey is
        // used, with JSON nulls skipped. A saved country code is shown as its country name from
        // the stored list, and an unknown code is kept as is.
        fields.filter { it.isEnabled }.forEachIndexed { index, field ->
            field.userInput = field.userInput ?: saved?.get(field.addressKey)?.takeUnless { it.isJsonNull }?.asString?.let { value ->
                if (field.addressKey == "country") countries().firstOrNull { it.code == value }?.name ?: value else value
            }
            // The box starts checked only when userInput is exactly "true", and toggling it writes
            // "true" or "false" back.
            if (field.type == "checkbox") {
                binding.llFields.addView(CheckBox(requireContext()).apply {
                    text = field.label
                    isChecked = field.userInput == "true"
                    setOnCheckedChangeListener(CheckedValueListener({ value: String? -> field.userInput = value }))
                })
                return@forEachIndexed
            }
            // A field counts as picked when its type is select or it carries options; its input
            // opens a chooser instead of taking typing.
            val picked = field.type == "select" || !field.options.isNullOrEmpty()
            val editText = addFieldInput(binding.llFields, field, index, picked)
            inputs[field] = editText
            if (field.type == "multiselect") {
                editText.setOnClickListener { showMultiSelect(field, editText) }
            } else if (picked) {
                editText.setOnClickListener(MultiActionClickListener(this, editText, { value: String? -> field.userInput = value }))
            } else {
                editText.addTextChangedListener(afterTextChanged = { field.userInput = it?.toString() })
            }
        }
    }

    /**
     * Local billing data wins over the profile's, and it is turned into JSON so fields can be read
     * by key name. The result is null when neither exists.
     */
    private fun savedBilling(): JsonObject? {
        val billing = ApiData.getInstance().getLocalBillingData(requireContext())
            ?: ApiData.getInstance().getUserProfileData(requireContext())?.billing ?: return null
        return Gson().toJsonTree(billing).asJsonObject
    }

    private fun countries() = ApiData.getInstance().getAllCountries(requireContext())

    /** Lists the choices of the field whose input [callback] fills, and hands it the one tapped. */
    fun showFieldPicker(callback: TextInputCallback) {
        // The field is found by matching the very same input object, and an unknown input does
        // nothing.
        val field = inputs.entries.firstOrNull { it.value === callback.editText }?.key ?: return
        // The current country value is passed along, so choices can depend on it.
        val country = inputs.keys.firstOrNull { it.addressKey == "country" }?.userInput
        val choices = ArrayList<Any>(field.choices(countries(), country))
        // No dialog opens when there is nothing to choose.
        if (choices.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setAdapter(ColoredArrayAdapter(choices, this, requireContext(), 0)) { dialog, which ->
                callback(choices[which].toString())
                dialog.dismiss()
            }
            .show()
    }

    /** A multi-select field: one check box a choice; OK shows the chosen labels joined by ", ". */
    private fun showMultiSelect(field: CheckoutField, editText: TextInputEditText) {
        val options = ArrayList<MultipleOptionData?>(field.options.orEmpty())
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        options.forEachIndexed { position, option ->
            val row = layoutInflater.inflate(R.layout.layout_multi_select_item, rows, false)
            // Each row is filled by the renderer with kind 0 over the copied option list.
            OrderListItemRenderer(0, this, options)(position, option, options, row)
            rows.addView(row)
        }
        val dialog = AlertDialog.Builder(requireContext()).setView(rows).setPositiveButton(android.R.string.ok, null).show()
        // The listener is set after show because the button exists only then. Replacing it skips
        // the dialog's automatic dismiss, leaving closing to the new listener.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
            MultiActionClickListener(options, ActionHandler(editText) { chosen -> field.userInput = chosen }, 1, dialog))
    }

    private fun submit() {
        // A blank value counts as missing, and fields are checked in display order.
        val missing = inputs.keys.firstOrNull { it.required && it.userInput.isNullOrBlank() }
        if (missing != null) {
            Toast.makeText(requireContext(), getString(R.string.field_required, missing.label), Toast.LENGTH_SHORT).show()
            return
        }
        // Values are trimmed, and if two fields share an addressKey the later one's value is kept.
        val values = inputs.keys.associate { it.addressKey to it.userInput?.trim() }
        // addressCodes turns the shown country and state values into the pair stored in Billing.
        val (country, state) = addressCodes(countries(), values["country"], values["state"])
        val billing = Billing(values["address_1"], values["address_2"], values["city"], values["company"], country,
            values["email"], values["first_name"], values["last_name"], values["phone"], values["postcode"], state)
        ApiData.getInstance().storeLocalBillingData(requireContext(), billing)
        // Fields not among the defaults are saved separately as name and value pairs, with nulls
        // stored as empty strings.
        ApiData.getInstance().setSavedCheckoutFields(requireContext(),
            inputs.keys.filter { !it.isDefaultField }.map { MetaDataField(it.field_name ?: "", it.userInput ?: "") })
        // When shipping is disabled, billing is copied into shipping and the shipping-method
        // screen follows; otherwise the shipping address form comes next.
        val next = if (ApiData.getInstance().getIsShippingDisabled()) {
            ApiData.getInstance().storeLocalShippingData(requireContext(), Shipping(billing.address_1, billing.address_2, billing.city,
                billing.company, billing.country, billing.first_name, billing.last_name, billing.postcode, billing.state))
            ShippingFragment()
        } else ShippingDetailsFragment()
        showFragment(next.apply { arguments = Bundle().apply { putBoolean("from_cart_screen", fromCartScreen) } })
    }
}
