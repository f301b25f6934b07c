/*
 * Collects a billing address through a Compose form and moves the checkout on once the address is
 * accepted. For a logged-in user, a submitted form goes to the profile endpoint through the view
 * model. The fragment observes profileResponse, and a reply whose JSON code is 200 is stored and
 * then fed into handleBillingSubmit. A guest skips the network and goes straight to
 * handleBillingSubmit, which keeps the billing data on the device. It then either closes the
 * fragment in edit mode or opens the next shipping screen. The arguments, default data, settings,
 * login data and countries are all loaded in onViewCreated, so they must be in place before the
 * form or updateBillingProfile runs.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.callbacks.BaseFragment
import app.remote.ProfileService
import app.viewmodels.BillingDetailsViewModel
import app.viewmodels.SharedBillingViewModel
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentBillingDetailsComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.CountryDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.defaultData.DefaultData
import com.galrerel.cherokee.index.citizen.co.za.network.models.login.LoginData
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Billing
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Shipping
import com.galrerel.cherokee.index.citizen.co.za.ui.activities.HomeActivity
import kotlin.Lazy
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * BaseFragment is typed with this screen's view model, its view binding and the ProfileService
 * repository, and the overrides below supply each of them.
 */
class BillingDetailsFragment : BaseFragment<BillingDetailsViewModel, FragmentBillingDetailsComposeBinding, ProfileService>(){

    /**
     * Assigned in onViewCreated and read by updateBillingProfile for the profile endpoint URL.
     * Reading it before the view is created throws, because the property is lateinit.
     */
    lateinit var defaultData: DefaultData
    var settingsData: SettingsData?=null
    /**
     * Read in onViewCreated. Its token_type and access_token are joined into the token that is
     * sent with the profile update.
     */
    private var loginData: LoginData?=null
    /**
     * Cast from the stored country list in onViewCreated. mainCountriesList returns a new empty
     * list while this is null, but the form setup requires it to be non-null.
     */
    private var countries: ArrayList<CountryDataItem>? = null
    /**
     * These five flags come from the fragment arguments in onViewCreated, and any missing key
     * reads as false.
     */
    var fromCartScreen: Boolean = false
    /**
     * When true, onAfterBack refreshes the tabs again when navigation returns to this fragment.
     */
    var hideBottomBar: Boolean = false
    /**
     * When true, a logged-in submit also needs ApiData's isFormValid to be true before the profile
     * is updated.
     */
    var updateProfileInCheckout: Boolean = false
    var radioDefaultSelection: Boolean = false
    /**
     * Edit mode: after a submit the fragment removes itself instead of opening a shipping screen.
     */
    var isEditAddress: Boolean = false

    /**
     * Theme colours are read once, when the fragment is constructed, and handed to the Compose
     * form. The same background getter feeds both backgroundColor and altBackgroundColor.
     */
    private val backgroundColor: Color = AMSThemeColorUtils.getEPBackgroundColor()
    private val borderColor: Color = AMSThemeColorUtils.getEPBorderColor()
    val primaryColor: Color = AMSThemeColorUtils.getEPPrimaryColor()
    val secondaryColor: Color = AMSThemeColorUtils.getEPSecondaryColor()
    private val cursorColor: Color = AMSThemeColorUtils.getCursorColor()
    private val altBackgroundColor: Color = AMSThemeColorUtils.getEPBackgroundColor()
    val lineColor: Color = AMSThemeColorUtils.getEPLineColor()
    val dropBackColor: Color = AMSThemeColorUtils.getEPDropBackColor()

    val textColor: Color get() = primaryColor
    val mainCountriesList: List<CountryDataItem> get() = countries ?: ArrayList()

    /** Saves the checked address to the profile (nothing is sent without login data). */
    fun saveBillingDetails(billing: Billing, firstName: String?, lastName: String?, company: String?, country: String?,
                           address1: String?, address2: String?, city: String?, state: String?, postCode: String?) =
        updateBillingProfile(billing, city, postCode, address1, address2, firstName, lastName, company, country, state)

    /** Logged in: saved to the profile; a guest: kept on the device and the checkout goes on. */
    fun saveBillingDetailsWithLogin(billing: Billing, firstName: String?, lastName: String?, company: String?, country: String?,
                                    address1: String?, address2: String?, city: String?, state: String?, postCode: String?) =
        if (ApiData.getInstance().isUserLoggedIn(requireContext())) saveBillingDetails(billing, firstName, lastName, company, country, address1, address2, city, state, postCode)
        else handleBillingSubmit(billing, city, postCode, address1, address2, firstName, lastName, company, country, state)

    // Sends the billing address (and the shipping address when shipping is disabled) to the user profile API
    fun updateBillingProfile(
        billing: Billing,
        city: String?,
        postCode: String?,
        address1: String?,
        address2: String?,
        firstName: String?,
        lastName: String?,
        company: String?,
        country: String?,
        state: String?
    ) {
        // Everything below runs only when login data exists. Inside apply, token_type and
        // access_token are LoginData's fields: for example, "Bearer" and "abc" give "Bearer abc".
        loginData?.apply {
            // Shown here, and hidden by the profileResponse observer in onViewCreated on its next
            // emission.
            binding.progressBar.visibility = View.VISIBLE
            // Throws if the default data has no user-profile endpoint URL. This same endpoint
            // entry receives the update.
            val apiUrl = defaultData.api_version_info?.api_ams_wc_get_user_profile?.apiUrl!!
            val token = token_type + " " + access_token
            // Builds the request body. Billing is always included; when ApiData reports shipping
            // as disabled, a shipping entry is added, built from the same address fields, so the
            // profile's shipping address matches billing.
            val map = HashMap<String, Any>().apply {
                put("billing", billing)
                if (ApiData.getInstance().getIsShippingDisabled()) {
                    put(
                        "shipping", Shipping(
                            first_name = firstName,
                            last_name = lastName,
                            company = company,
                            address_1 = address1,
                            address_2 = address2,
                            city = city,
                            postcode = postCode,
                            state = state,
                            country = country
                        )
                    )
                }
            }
            // Runs the update in viewModelScope, which is tied to the view model's lifetime rather
            // than to this fragment's view.
            viewModel.viewModelScope.launch {
                viewModel.updateBillingInfo(apiUrl, token, map)
            }
        }
    }

    /**
     * The shared final step for both guest submits and successful profile updates. In edit mode it
     * sets the shared isLoading flag and removes this fragment. Otherwise it picks the next screen
     * from the shipping-disabled flag.
     */
    fun handleBillingSubmit(
        billing: Billing?,
        city: String?,
        postCode: String?,
        address1: String?,
        address2: String?,
        firstName: String?,
        lastName: String?,
        company: String?,
        country: String?,
        state: String?
    ) {
        // Stored before any branch, so billing is kept locally in every case, including after a
        // logged-in update.
        ApiData.getInstance().storeLocalBillingData(requireContext(), billing)
        if (isEditAddress) {
            // viewModel2 is scoped to the activity, so this isLoading flag is visible to any other
            // fragment of the same activity that uses SharedBillingViewModel at activity scope.
            viewModel2.value.isLoading.value=true
            (requireActivity() as HomeActivity).removeFragment(this)
        } else {
            // With shipping disabled, the shipping address is copied from billing, saved locally,
            // and ShippingFragment opens. Otherwise ShippingDetailsFragment opens to collect a
            // separate address. Both screens receive from_cart_screen unchanged.
            if (ApiData.getInstance().getIsShippingDisabled()) {
                ApiData.getInstance().storeLocalShippingData(requireContext(), Shipping(first_name = firstName, last_name = lastName, company = company, address_1 = address1, address_2 = address2, city = city, postcode = postCode, state = state, country = country))
                showFragment(ShippingFragment().apply {
                    arguments = Bundle().apply {
                    putBoolean("from_cart_screen", fromCartScreen)
                }
                })
            } else {
                showFragment(ShippingDetailsFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("from_cart_screen", fromCartScreen)
                    }
                })
            }
        }
    }

    /**
     * Created against the activity's ViewModelStore, factory and creation extras. The instance
     * therefore lives as long as the activity and is shared, unlike viewModel.
     */
    private val viewModel2: Lazy<SharedBillingViewModel> = createViewModelLazy(
        viewModelClass = SharedBillingViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )

    override fun getApp(): Application {
        return requireActivity().application
    }

    /**
     * attachToParent is false because the fragment machinery attaches the returned root view
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBillingDetailsComposeBinding {
        return FragmentBillingDetailsComposeBinding.inflate(inflater, container, false)
    }

    /**
     * The repository wraps an ApiInterface built by remoteDataSource.
     */
    override fun createRepository(): ProfileService {
        return ProfileService(remoteDataSource.buildApi(ApiInterface::class.java))
    }

    override fun getViewModelClass(): Class<BillingDetailsViewModel> {
        return BillingDetailsViewModel::class.java
    }

    /**
     * onFirstShow and onExit switch between the Compose form and the no-internet image.
     * onFirstShow shows the form, and onExit shows the image.
     */
    override fun onFirstShow() {
        binding.ivNoInternet.visibility = View.GONE
        binding.amsComposeView.visibility = View.VISIBLE
    }

    override fun onExit() {
        binding.ivNoInternet.visibility = View.VISIBLE
        binding.amsComposeView.visibility = View.GONE
    }

    /**
     * Only fragments opened with hide_bottom_bar refresh the tabs when navigation comes back here.
     */
    override fun onAfterBack() {
        if (hideBottomBar) {
            refreshTabs(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When there are no arguments, every flag keeps its initial false.
        arguments?.apply {
            fromCartScreen = getBoolean("from_cart_screen")
            hideBottomBar = getBoolean("hide_bottom_bar", false)
            updateProfileInCheckout = getBoolean("update_profile_in_checkout")
            radioDefaultSelection = getBoolean("radio_default_selection")
            isEditAddress = getBoolean("is_edit_address")
        }

        // Called on every view creation. onAfterBack repeats it only when hideBottomBar is set.
        refreshTabs(requireContext())
        // The observer and the form below read these values, so they are loaded first.
        defaultData = ApiData.getInstance().getDefaultData(requireContext())
        settingsData = ApiData.getInstance().getSettingsData(requireContext())
        loginData = ApiData.getInstance().getLoginData(requireContext())

        binding.amsTitleBar.apply {
            setLeftButton(AMSTitleBar.LeftButtonType.BACK)
            setTitleBarStaticHeading(getString(R.string.txt_billing_details))
            setTitleBarListener(TitleBarListener(this@BillingDetailsFragment))
        }

        // The stored list is cast to ArrayList. Both mainCountriesList and the form read this
        // field.
        countries = ApiData.getInstance().getAllCountries(requireContext()) as ArrayList<CountryDataItem>

        // Observed with viewLifecycleOwner, so it stops along with the view. On Success with a
        // non-null body, the body is parsed as JSON. Only code 200 stores the profile and
        // continues the flow, and in every case the progress bar ends hidden.
        viewModel.profileResponse.observe(viewLifecycleOwner, Observer {
            when (it) {
                is Resource.Success -> {
                    if (it.value.data != null) {
                        val jsonObject: JSONObject = JSONObject(it.value.data)
                        // The handoff mixes two sources. The Billing object, city, postcode and
                        // both address lines come from "billing", while first name, last name,
                        // company, country and state come from "shipping". A missing key makes
                        // getString throw.
                        if (jsonObject.getInt("code") == 200) {
                            ApiData.getInstance().setUserProfileData(requireContext(), it.value.data)
                            handleBillingSubmit(
                                Billing(
                                    company = jsonObject.getJSONObject("billing").getString("company"),
                                    address_1 = jsonObject.getJSONObject("billing").getString("address_1"),
                                    address_2 = jsonObject.getJSONObject("billing").getString("address_2"),
                                    city = jsonObject.getJSONObject("billing").getString("city"),
                                    postcode = jsonObject.getJSONObject("billing").getString("postcode"),
                                    country = jsonObject.getJSONObject("billing").getString("country"),
                                    state = jsonObject.getJSONObject("billing").getString("state"),
                                    email = jsonObject.getJSONObject("billing").getString("email"),
                                    first_name = jsonObject.getJSONObject("billing").getString("first_name"),
                                    last_name = jsonObject.getJSONObject("billing").getString("last_name"),
                                    phone = jsonObject.getJSONObject("billing").getString("phone")
                                ),
                                jsonObject.getJSONObject("billing").getString("city"),
                                jsonObject.getJSONObject("billing").getString("postcode"),
                                jsonObject.getJSONObject("billing").getString("address_1"),
                                jsonObject.getJSONObject("billing").getString("address_2"),
                                jsonObject.getJSONObject("shipping").getString("first_name"),
                                jsonObject.getJSONObject("shipping").getString("last_name"),
                                jsonObject.getJSONObject("shipping").getString("company"),
                                jsonObject.getJSONObject("shipping").getString("country"),
                                jsonObject.getJSONObject("shipping").getString("state")
                            )
                        }
                        // This early return skips the shared hide below, so both paths end with
                        // the bar hidden.
                        binding.progressBar.visibility = View.GONE
                        return@Observer
                    }
                }
                else -> Unit
            }
            // Reached for every other Resource state, and for a Success whose body is null.
            binding.progressBar.visibility = View.GONE
        })

        // The form receives the theme values, layout spacing, fonts and countries. onFormSubmitted
        // validates the fields and routes the submit.
        binding.amsComposeView.setContent {
            BillingDetailsAddressForm(
                context = requireContext(),
                title = stringResource(id = R.string.txt_billing_info),
                cornerRadius = ApiData.getInstance().getCornerRadius(),
                showActionButton = true,
                onEmailChanged = {},
                onFormSubmitted = { fields ->
                    listOf("Email" to fields.email, "First name" to fields.firstName, "Last name" to fields.lastName, "Address line 1" to fields.address1,
                        "City" to fields.city, "Postcode" to fields.postCode, "Phone" to fields.phone).firstOrNull { it.second.isEmpty() }?.let {
                        Toast.makeText(requireContext(), getString(R.string.field_required, it.first), Toast.LENGTH_SHORT).show()
                    }
                    if (fields.email.isNotEmpty() && fields.firstName.isNotEmpty() &&
                        fields.lastName.isNotEmpty() && fields.address1.isNotEmpty() &&
                        fields.city.isNotEmpty() && fields.postCode.isNotEmpty() &&
                        fields.phone.isNotEmpty()
                    ) {
                        // Logged-in users go through the profile API. Guests go straight to
                        // handleBillingSubmit with the same values.
                        if (ApiData.getInstance().isUserLoggedIn(requireContext())) {
                            // Without updateProfileInCheckout the submit is always accepted. With
                            // it, ApiData's isFormValid decides, and a false value drops the
                            // submit with no message.
                            var isValid = false
                            if (!updateProfileInCheckout) {
                                isValid = true
                            } else {
                                if (ApiData.getInstance().isFormValid) {
                                    isValid = true
                                }

                            }
                            if (isValid) {
                                // The billing fields also fill the shipping arguments, which are
                                // used only when shipping is disabled.
                                updateBillingProfile(
                                    Billing(
                                        company = fields.company,
                                        address_1 = fields.address1,
                                        address_2 = fields.address2,
                                        city = fields.city,
                                        postcode = fields.postCode,
                                        country = fields.country,
                                        state = fields.state,
                                        email = fields.email,
                                        first_name = fields.firstName,
                                        last_name = fields.lastName,
                                        phone = fields.phone
                                    ),
                                    fields.city,
                                    fields.postCode,
                                    fields.address1,
                                    fields.address2,
                                    fields.firstName,
                                    fields.lastName,
                                    fields.company,
                                    fields.country,
                                    fields.state
                                )
                            }
                        } else {
                            // No network call is made here: the address is kept locally and
                            // navigation proceeds at once.
                            handleBillingSubmit(
                                Billing(
                                    company = fields.company,
                                    address_1 = fields.address1,
                                    address_2 = fields.address2,
                                    city = fields.city,
                                    postcode = fields.postCode,
                                    country = fields.country,
                                    state = fields.state,
                                    email = fields.email,
                                    first_name = fields.firstName,
                                    last_name = fields.lastName,
                                    phone = fields.phone
                                ),
                                fields.city,
                                fields.postCode,
                                fields.address1,
                                fields.address2,
                                fields.firstName,
                                fields.lastName,
                                fields.company,
                                fields.country,
                                fields.state
                            )
                        }
                    }
                },
                backgroundColor = backgroundColor,
                lineColor = lineColor,
                countries = countries!!,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                cursorColor = cursorColor,
                altBackgroundColor = altBackgroundColor,
                dropBackColor = dropBackColor,
                fieldTextPadding = ApiData.getInstance().getFieldPadding(),
                spaceHeight = ApiData.getInstance().getSectionSpacing(),
                radioDefaultSelection = radioDefaultSelection,
                fontTitle = ApiData.getInstance().getTitleFont(),
                fontSubHeading = ApiData.getInstance().getSubheadingFont(),
                fontCaption = ApiData.getInstance().getCaptionFont(),
                setting = settingsData,
                isEditAddress = isEditAddress
            )
        }
    }
}
