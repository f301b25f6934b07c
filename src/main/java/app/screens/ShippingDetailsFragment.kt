/*
 * Edits the checkout's shipping address in a Compose form hosted in amsComposeView. createUi fills
 * the fields once: first from the locally kept shipping address, else from the profile's shipping
 * address when it has a first name, else from a copy of the billing address. save checks the
 * required fields, turns the country and state into codes with addressCodes, and stores the
 * address locally. For a signed-in user with a profile URL, save also sends the address to the
 * profile, and the profileResponse observer stores the returned profile before calling next.
 * Otherwise save calls next directly, which either closes the screen or opens ShippingFragment.
 */
package app.screens

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import app.callbacks.BaseFragment
import app.remote.ShopRepository
import app.viewmodels.AddressViewModel
import com.google.gson.Gson
import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.utils.AMSThemeColorUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentShippingDetailsComposeBinding
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.ApiInterface
import com.galrerel.cherokee.index.citizen.co.za.network.Resource
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Shipping

/**
 * The shipping address step of checkout, when the store ships (arguments: from_cart_screen): the
 * form starts from the kept shipping address (or the profile's, or the billing one); an empty
 * required field is refused. The address is kept for the order (and saved to the profile of a
 * signed-in user), then the shipping methods follow.
 */
class ShippingDetailsFragment : BaseFragment<AddressViewModel, FragmentShippingDetailsComposeBinding, ShopRepository>() {
    /**
     * These theme colours are read once, when the fragment instance is created. A theme change
     * therefore shows only in a new instance.
     */
    val titleColor: Color = AMSThemeColorUtils.getEPPrimaryColor()
    val textColor: Color = AMSThemeColorUtils.getEPSecondaryColor()
    val iconColor: Color = AMSThemeColorUtils.getEPSecondaryColor()
    val backgroundColor: Color = AMSThemeColorUtils.getEPBackgroundColor()
    val dashColor: Color = AMSThemeColorUtils.getEPLineColor()

    override fun getApp(): Application = requireActivity().application
    override fun getViewModelClass() = AddressViewModel::class.java
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentShippingDetailsComposeBinding.inflate(inflater, container, false)
    override fun createRepository() = ShopRepository(remoteDataSource.buildApi(ApiInterface::class.java))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amsTitleBar.apply {
            setLeftButton(AMSTitleBar.LeftButtonType.BACK)
            setTitleBarStaticHeading(getString(R.string.txt_shipping_details))
            setTitleBarListener(TitleBarListener(this@ShippingDetailsFragment))
        }
        // This is reached only after save has sent the address to the profile. On success, the
        // returned profile is stored as JSON and the flow moves on. On failure, the server's
        // message or a generic one is shown and the form stays. The isAdded check guards
        // requireContext, which throws once the fragment is detached.
        viewModel.profileResponse.observe(viewLifecycleOwner, Observer {
            binding.progressBar.visibility = View.GONE
            if (it is Resource.Success<*>) {
                ApiData.getInstance().setUserProfileData(requireContext(), Gson().toJson(it.value))
                next()
            } else if (it is Resource.Failure && isAdded) {
                Toast.makeText(requireContext(), it.errorBody?.message ?: getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        })
        // The whole form is composed by createUi, while the title bar and progress bar stay in the
        // XML layout.
        binding.amsComposeView.setContent { createUi() }
    }

    @Composable
    private fun createUi() {
        val context = requireContext()
        val data = ApiData.getInstance()
        // remember keeps the country list and the starting address across recompositions. They are
        // read from storage when the form first composes, not on every keystroke.
        val countries = remember { data.getAllCountries(context) }
        val saved = remember {
            // Billing is only the last fallback. The kept shipping address wins first, then the
            // profile's address if its first name is not empty, then a field-by-field copy of
            // billing. If none exists, saved is null and every field starts empty.
            val billing = data.getLocalBillingData(context) ?: data.getUserProfileData(context)?.billing
            data.getLocalShippingData(context) ?: data.getUserProfileData(context)?.shipping?.takeIf { !it.first_name.isNullOrEmpty() }
            ?: billing?.let { Shipping(it.address_1, it.address_2, it.city, it.company, it.country, it.first_name, it.last_name, it.postcode, it.state) }
        }
        // Each field's state is remembered at its call position. The field calls run in the same
        // order on every composition, which keeps each state tied to its own field.
        @Composable fun field(value: String?) = remember { mutableStateOf(value ?: "") }
        val firstName = field(saved?.first_name); val lastName = field(saved?.last_name); val company = field(saved?.company)
        val address1 = field(saved?.address_1); val address2 = field(saved?.address_2); val city = field(saved?.city)
        val postcode = field(saved?.postcode); val state = field(saved?.state)
        // The saved country is matched by code, and the form shows the matching country's name. If
        // no country has that code, the code itself is shown, and a null saved country shows the
        // "Country" placeholder.
        val country = remember { mutableStateOf<String?>(countries.firstOrNull { it.code == saved?.country }?.name ?: saved?.country) }
        // This starts equal to country; both are handed to ShippingMenuContent together with the
        // menu's open state.
        val shownCountry = remember { mutableStateOf(country.value) }
        val menuOpen = remember { mutableStateOf(false) }
        val title = remember { mutableStateOf<String?>(getString(R.string.txt_shipping_info)) }

        @Composable
        fun input(label: String, value: MutableState<String>, kind: Int) {
            // kind selects the label composable, and each receives the label in a remembered
            // state. For example, kind 3, used for Postcode and State, goes to the else branch.
            val text = remember { mutableStateOf<String?>(label) }
            OutlinedTextField(value.value, { value.value = it }, Modifier.fillMaxWidth(), label = {
                when (kind) {
                    0 -> ShippingTextComposable(this, text)
                    1 -> ShippingLabelContent(this, text)
                    2 -> ShippingFieldText(this, text).Content()
                    else -> ReviewFontTextLambda(this, text)()
                }
            })
        }

        // verticalScroll lets the form scroll when it is taller than the space it is given.
        Column(Modifier.background(backgroundColor).padding(16.dp).verticalScroll(rememberScrollState())) {
            ProductTitleText(this@ShippingDetailsFragment, title)
            Spacer(Modifier.height(8.dp).fillMaxWidth().drawBehind(DashedLineDrawer(this@ShippingDetailsFragment)))
            input("First name", firstName, 0); input("Last name", lastName, 0); input("Company", company, 1)
            input("Address line 1", address1, 1); input("Address line 2", address2, 2); input("City", city, 2)
            input("Postcode", postcode, 3); input("State", state, 3)
            Box {
                // A tap anywhere on the row opens the menu, and the menu's dismiss callback closes
                // it.
                Row(Modifier.fillMaxWidth().clickable { menuOpen.value = true }.padding(vertical = 12.dp)) {
                    Text(country.value ?: "Country", Modifier.weight(1f), color = titleColor)
                    ShippingDropdownIcon(this@ShippingDetailsFragment)()
                }
                DropdownMenu(menuOpen.value, { menuOpen.value = false }) {
                    // The menu lists country names, not codes; save maps the chosen name back to a
                    // code through addressCodes.
                    ShippingMenuContent(ArrayList(countries.map { it.name }), this@ShippingDetailsFragment, country, shownCountry, menuOpen)
                }
            }
            Spacer(Modifier.height(16.dp))
            // The current field values are passed as plain strings. Checking and trimming both
            // happen in save.
            Button({
                save(firstName.value, lastName.value, company.value, address1.value, address2.value, city.value, postcode.value, state.value, country.value)
            }, Modifier.fillMaxWidth()) { Text(getString(R.string.continue_text)) }
        }
    }

    private fun save(firstName: String, lastName: String, company: String, address1: String, address2: String, city: String,
                     postcode: String, state: String, country: String?) {
        val required = listOf("First name" to firstName, "Last name" to lastName, "Address line 1" to address1,
            "City" to city, "Postcode" to postcode, "Country" to (country ?: ""))
        // Only the first blank field is reported, in the listed order. For example, if last name
        // and city are both empty, only "Last name" is shown. isBlank also refuses fields holding
        // only spaces.
        required.firstOrNull { it.second.isBlank() }?.let {
            Toast.makeText(requireContext(), getString(R.string.field_required, it.first), Toast.LENGTH_SHORT).show()
            return
        }
        // The country and state are replaced by what addressCodes returns for them. The other
        // fields are stored trimmed.
        val (countryCode, stateCode) = addressCodes(ApiData.getInstance().getAllCountries(requireContext()), country, state.trim())
        val shipping = Shipping(address1.trim(), address2.trim(), city.trim(), company.trim(), countryCode, firstName.trim(),
            lastName.trim(), postcode.trim(), stateCode)
        // The address is kept locally before any network call. It stays kept for the order even
        // when the profile update then fails.
        ApiData.getInstance().storeLocalShippingData(requireContext(), shipping)
        val login = ApiData.getInstance().getLoginData(requireContext())
        val url = ApiData.getInstance().getDefaultData(requireContext()).api_version_info?.api_ams_wc_get_user_profile?.apiUrl
        // The profile update needs all three conditions. A guest, or a missing login or URL, skips
        // the server and moves on at once.
        if (ApiData.getInstance().isUserLoggedIn(requireContext()) && login != null && url != null) {
            binding.progressBar.visibility = View.VISIBLE
            // Navigation now waits for profileResponse. The header joins token type and access
            // token with a space, for example "Bearer abc".
            viewModel.updateShipping(url, login.token_type + " " + login.access_token, mapOf("shipping" to shipping))
        } else {
            next()
        }
    }

    /** Edited from the addresses screen (is_edit_address): saved, back there; else on to the shipping methods. */
    private fun next() = if (arguments?.getBoolean("is_edit_address") == true) removeFragment() else showFragment(ShippingFragment().apply {
        // from_cart_screen is passed on unchanged, and is false when absent.
        arguments = Bundle().apply { putBoolean("from_cart_screen", this@ShippingDetailsFragment.arguments?.getBoolean("from_cart_screen") ?: false) }
    })
}
