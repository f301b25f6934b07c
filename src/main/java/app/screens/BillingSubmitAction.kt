/*
 * Validates a billing form held in Compose MutableState fields and, when every required field
 * passes, builds a Billing record and hands it to one of the fragment's save methods. Each tap
 * checks the fields in a fixed order and stops at the first failure, passing that message to
 * AMSLanguageUtils with a ToastShower callback. On success, the entered country and state names
 * are mapped to their codes in two lookups. Shipping flags in ApiData are then set from the
 * fragment's settings. The save method depends on whether the screen came from the cart and on the
 * stored login state.
 */
package app.screens

import android.util.Patterns
import androidx.compose.runtime.MutableState
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.obvomex.baselibrary.utils.AMSViewUtils
import com.galrerel.cherokee.index.citizen.co.za.R
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.CountryDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.State
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile.Billing

/**
 * The states are read at tap time, and those values are what get validated and saved; nothing is
 * written back to them. company and address2 are never checked, so either may be empty.
 */
class BillingSubmitAction(val firstName: MutableState<String>, val fragment: BillingDetailsFragment, val lastName: MutableState<String>, val email: MutableState<String>, val phone: MutableState<String?>, val country: MutableState<String>, val address: MutableState<String>, val city: MutableState<String>, val state: MutableState<String>, val postcode: MutableState<String>, val company: MutableState<String>, val address2: MutableState<String>) : Function0<Unit> {
    override fun invoke(): Unit {
        // All work happens only when preventMultipleClicks() returns true; otherwise the tap does
        // nothing.
        if (AMSViewUtils.preventMultipleClicks()) {
            // Emptiness checks use the raw value, so a field holding only spaces passes here yet
            // is saved as an empty string after trimming.
            if (firstName.value.length == 0) {
                val text = fragment.getString(R.string.enter_first_name)
                val setToast = ToastShower(fragment, 2)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else if (lastName.value.length == 0) {
                val text = fragment.getString(R.string.enter_last_name)
                val setToast = ToastShower(fragment, 3)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else if (email.value.length == 0) {
                val text = fragment.getString(R.string.enter_email)
                val setToast = ToastShower(fragment, 4)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email.value).matches()) {
                val text = fragment.getString(R.string.invalid_email)
                val setToast = ToastShower(fragment, 5)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else if (phone.value!!.length == 0) {
                val text = fragment.getString(R.string.enter_phone_number)
                val setToast = ToastShower(fragment, 6)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else if (!(phone.value != null && phone.value!!.length in 6..14)) {
                val text = fragment.getString(R.string.invalid_phone_number)
                val setToast = ToastShower(fragment, 7)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else if (country.value.length == 0) {
                val text = fragment.getString(R.string.select_country)
                val setToast = ToastShower(fragment, 8)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else if (address.value.length == 0) {
                val text = fragment.getString(R.string.enter_address)
                val setToast = ToastShower(fragment, 9)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else if (city.value.length == 0) {
                val text = fragment.getString(R.string.enter_city)
                val setToast = ToastShower(fragment, 10)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else if (state.value.length == 0) {
                val text = fragment.getString(R.string.enter_state)
                val setToast = ToastShower(fragment, 0)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else if (postcode.value.length == 0) {
                val text = fragment.getString(R.string.enter_postaddress_code)
                val setToast = ToastShower(fragment, 1)
                AMSLanguageUtils.downloadLanguageStaticModel(text, setToast)
            } else {
                var countryName = country.value.trim()
                var stateName = state.value.trim()
                // Replace the entered country and state names with their codes where they match
                val mutableList = ArrayList<CountryDataItem>()
                // First lookup: the untrimmed input is compared, ignoring case, with each billing
                // country name from ApiData, and the first match replaces countryName with its
                // code. Input with surrounding spaces matches nothing and keeps its trimmed text.
                for (element in ApiData.instance.getAllBillingCountries(fragment.requireContext())) {
                    if (element.name.equals(country.value, true)) {
                        mutableList.add(element)
                    }
                }
                if (!mutableList.isNullOrEmpty()) {
                    val countryDataItem = mutableList.first()
                    val billingCountryName = countryDataItem.code
                    countryName = billingCountryName
                    // States are searched only inside the first matching country, so a state
                    // becomes a code only when its country matched too.
                    val listOfBillingStates = mutableList.first().states
                    val mutableList = ArrayList<State>()
                    for (element in listOfBillingStates) {
                        if (element.name.equals(state.value, true)) {
                            mutableList.add(element)
                        }
                    }
                    if (!mutableList.isNullOrEmpty()) {
                        val stateDataItem = mutableList.first()
                        val billingStateName = stateDataItem.code
                        stateName = billingStateName
                    }
                }
                val data = firstName.value.trim()
                val last_name = lastName.value.trim()
                val companyName = company.value.trim()
                val email = email.value.trim()
                val phone = phone.value!!.trim()
                val addressLine = address.value.trim()
                val address2 = address2.value.trim()
                val cityName = city.value.trim()
                val postcodeValue = postcode.value.trim()
                // Without loaded settings, nothing is saved and no message is shown.
                if (fragment.settingsData != null) {
                    // This second pass runs the same lookup against the fragment's
                    // mainCountriesList, starting from the values the first pass left. If
                    // countryName is already a code, an entry matches only when its name equals
                    // that code, ignoring case.
                    val listOfCountries = fragment.mainCountriesList
                    val mutableList = ArrayList<CountryDataItem>()
                    for (element in listOfCountries) {
                        if (element.name.equals(countryName, true)) {
                            mutableList.add(element)
                        }
                    }
                    if (!mutableList.isNullOrEmpty()) {
                        val countryDataItem = mutableList.first()
                        val billingCountryName = countryDataItem.code
                        countryName = billingCountryName
                        val listOfBillingStates = mutableList.first().states
                        val mutableList = ArrayList<State>()
                        for (element in listOfBillingStates) {
                            if (element.name.equals(stateName, true)) {
                                mutableList.add(element)
                            }
                        }
                        if (!mutableList.isNullOrEmpty()) {
                            val stateDataItem = mutableList.first()
                            val billingStateName = stateDataItem.code
                            stateName = billingStateName
                        }
                    }
                    // Arguments are positional Strings in the order address, address2, city,
                    // company, country, email, first name, last name, phone, postcode, state.
                    // Swapping two still compiles, so keep this order in step with Billing's
                    // constructor.
                    val billing = Billing(addressLine, address2, cityName, companyName, countryName, email, data, last_name, phone, postcodeValue, stateName)
                    val settingsList = ArrayList<SettingsDataItem>()
                    // Only entries whose id is the ship-to-destination setting are kept; if none
                    // exists, the shipping flags in ApiData are left as they were.
                    for (element in fragment.settingsData!!) {
                        if (element.id.equals("woocommerce_ship_to_destination")) {
                            settingsList.add(element)
                        }
                    }
                    if (!settingsList.isNullOrEmpty()) {
                        try {
                            val item = settingsList.first()
                            val shippingDestination = item.value.toString()
                            // "shipping" (any case) marks billing and shipping as the same
                            // address, "billing" marks them as different, and any other text
                            // disables shipping.
                            if (shippingDestination.equals("shipping", true)) {
                                ApiData.instance.setDifferentShippingAddress(false)
                                ApiData.instance.setSameBillingAndShippingAddress(true)
                            } else if (shippingDestination.equals("billing", true)) {
                                ApiData.instance.setDifferentShippingAddress(true)
                                ApiData.instance.setSameBillingAndShippingAddress(false)
                            } else {
                                ApiData.instance.setShippingDisabled(true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ApiData.instance.setShippingDisabled(true)
                        }
                    }
                    // From the cart, a logged-in user with radioDefaultSelection set goes to
                    // saveBillingDetails, and every other cart case goes to
                    // saveBillingDetailsWithLogin. Outside the cart it is always
                    // saveBillingDetails.
                    if (fragment.fromCartScreen) {
                        // Login state comes from private shared preferences (mode 0) and counts as
                        // false when the key is missing.
                        val sharedPref = fragment.requireContext().getSharedPreferences("CMS_SHARED_PREFERENCES", 0)
                        val isLoggedIn = sharedPref.getBoolean("isLoggedIn", false)
                        if (isLoggedIn) {
                            if (fragment.radioDefaultSelection) {
                                fragment.saveBillingDetails(billing, data, last_name, companyName, countryName, addressLine, address2, cityName, stateName, postcodeValue)
                            } else {
                                fragment.saveBillingDetailsWithLogin(billing, data, last_name, companyName, countryName, addressLine, address2, cityName, stateName, postcodeValue)
                            }
                        } else {
                            fragment.saveBillingDetailsWithLogin(billing, data, last_name, companyName, countryName, addressLine, address2, cityName, stateName, postcodeValue)
                        }
                    } else {
                        fragment.saveBillingDetails(billing, data, last_name, companyName, countryName, addressLine, address2, cityName, stateName, postcodeValue)
                    }
                }
            }
        }
    }
}
