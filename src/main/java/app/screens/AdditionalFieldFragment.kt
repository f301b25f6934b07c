/*
 * Loads the store's checkout fields, keeps those that are enabled and not default, and builds one
 * input per kept field: a checkbox, a radio group, a plain text input or a tap-to-pick input. Each
 * input pushes its value into a FormFieldState made for its field. Picker inputs are matched back
 * to their field through the inputs map. The view model's register, profile-save and profile-load
 * results are each passed to a separate callback class, and these callbacks call back into this
 * fragment. The order total comes from the shared checkout view model, or is summed from the cart
 * when that view model holds no total.
 */
package app.screens

import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.callbacks.BaseFragment
import app.remote.CheckoutRepository
import app.utils.AppUtils
import app.viewmodels.AdditionalFieldViewModel
import app.viewmodels.CheckoutViewModel
import app.viewmodels.SharedViewModel
import com.google.android.material.textfield.TextInputEditText
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentAdditionalFieldBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.CheckoutField
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.CheckoutFieldData
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData

/**
 * The checkout's extra fields (the store's own, not the address ones), and for a guest the choice
 * to create an account with the addresses given. Continue keeps the fields for the order, registers
 * the account when asked, then goes on to payment (CheckoutSubmitAction).
 */
class AdditionalFieldFragment : BaseFragment<AdditionalFieldViewModel, FragmentAdditionalFieldBinding, CheckoutRepository>() {
    /**
     * Assigned at the start of onViewCreated, so every later read in this fragment sees a value.
     */
    lateinit var defaultData: DefaultData
    /**
     * Stays null until the checkout-fields request succeeds, and stays null if it fails.
     */
    var checkoutFieldData: CheckoutFieldData? = null
    var orderTotal: Float = 0f
    var paymentOption: Float = 0f
    /**
     * Follows the create-account checkbox and is one of the conditions in guestCheckout.
     */
    var registerAccount = false
    /**
     * Set from the update_profile_in_checkout argument, and reset to false by onSaveSuccess before
     * Continue is clicked again.
     */
    var updateProfile = false
    /**
     * Set in onViewCreated from ApiData, and decides whether the create-account checkbox is shown.
     */
    private var loggedIn = false

    /** A guest who creates no account, in a store that takes no guest orders. */
    val guestCheckout: Boolean
        get() = !loggedIn && !registerAccount && ApiData.getInstance().getSettingsData(requireContext())
            ?.firstOrNull { it.id == "woocommerce_enable_guest_checkout" }?.value?.toString() == "no"

    /**
     * Only text-backed fields are stored here; checkbox and radio fields are not. The linked map
     * keeps the fields in display order, and showFieldPicker finds a field from its edit text.
     */
    private val inputs = LinkedHashMap<CheckoutField, TextInputEditText>()

    /**
     * Created lazily by createViewModelLazy. The three lambdas supply the store, the creation
     * extras and the factory, each cast to the type the call expects.
     */
    private val checkoutViewModel: Lazy<CheckoutViewModel> = createViewModelLazy(
        CheckoutViewModel::class,
        { ActivityViewModelLambda(this, 0)() as ViewModelStore },
        { ActivityViewModelLambda(this, 1)() as CreationExtras },
        { ActivityViewModelLambda(this, 2)() as ViewModelProvider.Factory }
    )
    /**
     * Built the same way with selectors 3 to 5. It is reached through profileState(), where
     * AdditionalFieldSaveHandler sets its updated flag.
     */
    private val profileState: Lazy<SharedViewModel> = createViewModelLazy(
        SharedViewModel::class,
        { ActivityViewModelLambda(this, 3)() as ViewModelStore },
        { ActivityViewModelLambda(this, 4)() as CreationExtras },
        { ActivityViewModelLambda(this, 5)() as ViewModelProvider.Factory }
    )

    /**
     * Reading value creates the view model on the first call.
     */
    fun profileState(): SharedViewModel = profileState.value

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = AdditionalFieldViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentAdditionalFieldBinding.inflate(inflater, container, false)
    override fun createRepository() = CheckoutRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        defaultData = ApiData.getInstance().getDefaultData(context)
        loggedIn = ApiData.getInstance().isUserLoggedIn(context)
        // A missing argument bundle or key gives false, both here and for
        // update_profile_in_checkout below.
        AppUtils.isCheckoutFlow = arguments?.getBoolean("from_cart_screen") ?: false
        updateProfile = arguments?.getBoolean("update_profile_in_checkout") ?: false
        binding.amsTitleBar.apply {
            setLeftButton(AMSTitleBar.LeftButtonType.BACK)
            setTitleBarStaticHeading(getString(R.string.additional_information))
            setTitleBarListener(TitleBarClickListener(this@AdditionalFieldFragment))
        }
        // An unparseable price counts as 0.0 and an unparseable quantity as 0. For example, items
        // ("10.5", "2") and ("3", "x") give 10.5 × 2 + 3 × 0 = 21.0.
        orderTotal = checkoutViewModel.value.totalAmount.value ?: ApiData.getInstance().getCartProducts(context)
            .sumOf { (it.price.toDoubleOrNull() ?: 0.0) * (it.quantity.toIntOrNull() ?: 0) }.toFloat()
        paymentOption = orderTotal
        binding.cbCreateAccount.setText(R.string.create_account)
        // Only guests see the create-account box; a logged-in user never sets registerAccount.
        binding.cbCreateAccount.visibility = if (loggedIn) View.GONE else View.VISIBLE
        binding.cbCreateAccount.setOnCheckedChangeListener { _, checked -> registerAccount = checked }
        binding.btnContinue.setText(R.string.continue_text)
        // One submit action is created and reused for every click. onSaveSuccess runs it again
        // through performClick.
        val submit = CheckoutSubmitAction(this)
        binding.btnContinue.setOnClickListener { submit(it) }
        viewModel.registerResponse.observe(viewLifecycleOwner, Observer { AuthResponseCallback(this)(it) })

        // Null emissions are skipped, so no save handler is built for them.
        viewModel.profileResponse.observe(viewLifecycleOwner, Observer { it?.let { r -> AdditionalFieldSaveHandler(this)(r) } })
        viewModel.userProfile.observe(viewLifecycleOwner, Observer { AdditionalFieldProfileCallback(this)(it) })
        val login = ApiData.getInstance().getLoginData(context)
        val profileUrl = defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl
        // The profile is fetched only when the user is logged in, a login record exists and the
        // default data holds the profile URL. The header joins the token type and the access token
        // with a space, for example "Bearer abc".
        if (loggedIn && login != null && profileUrl != null) viewModel.loadProfile(profileUrl, login.token_type + " " + login.access_token)
        // The progress bar is hidden on every result, but fields are drawn only on success, so a
        // failure leaves the list empty.
        viewModel.checkoutFields.observe(viewLifecycleOwner, Observer {
            binding.progressBar.visibility = View.GONE
            if (it is Resource.Success<*>) {
                checkoutFieldData = it.value as CheckoutFieldData?
                showFields(checkoutFieldData?.checkout_additional_fields.orEmpty().filter { f -> f.isEnabled && !f.isDefaultField })
            }
        })
        // With no fields URL, no request is made and the progress bar is never shown.
        defaultData.api_version_info?.api_ams_wc_get_checkout_fields?.apiUrl?.let {
            binding.progressBar.visibility = View.VISIBLE
            viewModel.fetchCheckoutFields(it)
        }
    }

    private fun showFields(fields: List<CheckoutField>) {
        // Clearing both the views and the map means a second call leaves no stale inputs or map
        // entries.
        binding.llFields.removeAllViews()
        inputs.clear()
        fields.forEachIndexed { index, field ->
            val state = FormFieldState(field)
            when (field.type) {
                "checkbox" -> binding.llFields.addView(CheckBox(requireContext()).apply {
                    text = field.label
                    setOnCheckedChangeListener(CheckedValueListener(state, 0))
                })
                "radio" -> {
                    // An empty label or value falls back to the option's name. For example, name
                    // "red" with an empty label and value gives ("red", "red").
                    val items = field.options.orEmpty().map { CheckboxColumnWrapper(it.label.ifEmpty { it.name }, it.value.ifEmpty { it.name }) }
                    binding.llFields.addView(RadioGroup(requireContext()).apply {
                        // generateViewId gives each button a distinct id, so the group can tell
                        // the checked button apart.
                        items.forEach { item -> addView(RadioButton(context).apply { id = View.generateViewId(); text = item.label }) }
                        setOnCheckedChangeListener(RadioSelectionListener.ByItem(state, items))
                    })
                }
                else -> {
                    // A field becomes a picker when its type is "select" or when it has any
                    // options. For example, a "text" field with two options is a picker.
                    val picked = field.type == "select" || !field.options.isNullOrEmpty()
                    val editText = addFieldInput(binding.llFields, field, index, picked)
                    inputs[field] = editText
                    if (picked) {
                        // Picker inputs are driven by focus and click rather than typing, so no
                        // text watcher feeds their state.
                        editText.onFocusChangeListener = InputFocusListener(this, editText, state)
                        editText.setOnClickListener(MultiActionClickListener(this, editText, 0, state))
                    } else {
                        // Every edit passes the whole text to the state, and a null Editable
                        // passes "".
                        editText.addTextChangedListener(afterTextChanged = { state(it?.toString() ?: "") })
                    }
                }
            }
        }
    }

    /** Lists the choices of the field whose input [callback] fills, and hands it the one tapped. */
    fun showFieldPicker(callback: FocusRunnable) {
        // The identity check (===) matches the exact view. If the edit text is not in the map, the
        // method returns without showing anything.
        val field = inputs.entries.firstOrNull { it.value === callback.editText }?.key ?: return
        val choices = field.choices(ApiData.getInstance().getAllCountries(requireContext()), null)
        // No dialog opens for a field that has no choices.
        if (choices.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setItems(choices.toTypedArray()) { dialog, which ->
                TextSyncHandler(callback.editText as TextInputEditText, FormFieldState(field), 0)(choices[which])
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The toast is shown before the fragment is removed, while requireContext() still works.
     */
    fun exitCheckoutWithMessage() {
        Toast.makeText(requireContext(), R.string.guest_checkout_disabled, Toast.LENGTH_SHORT).show()
        removeFragment()
    }

    fun navigateTo(fragment: Fragment) = showFragment(fragment)

    /** The profile was fetched again (or could not be): the screen is ready again. */
    fun onProfileUpdated() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Kept static so that AdditionalFieldSaveHandler can call it with the fragment it holds.
     */
    companion object {
        /** The profile took the checkout's addresses: go on as a plain submit does. */
        fun onSaveSuccess(fragment: AdditionalFieldFragment) {
            // Cleared before the click, so the submit action runs with updateProfile false.
            fragment.updateProfile = false
            fragment.binding.progressBar.visibility = View.GONE
            // performClick runs the Continue listener, which is the same CheckoutSubmitAction a
            // user tap runs.
            fragment.binding.btnContinue.performClick()
        }
    }
}
