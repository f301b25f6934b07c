/*
 * A composable form that holds one remembered text state per address field and a country chosen
 * from a dropdown. On submit it passes the values, trimmed, as BillingFormFields. The hosting
 * BillingDetailsFragment is found from the compose view and handed to helper classes that draw the
 * title, the divider and the dropdown icon. Only email edits are reported while typing; the other
 * values leave the form only on submit.
 */
package app.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.galrerel.cherokee.index.citizen.co.za.network.ApiData
import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.CountryDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.settings.SettingsData

/** What the address form hands over on submit. */
data class BillingFormFields(
    val email: String, val firstName: String, val lastName: String, val address1: String,
    val address2: String, val city: String, val postCode: String, val phone: String,
    val company: String, val country: String, val state: String
)

/**
 * The billing address form: its fields start from the saved address (the profile's when logged
 * in, else the one kept on the device); the country comes from [countries].
 */
@Composable
fun BillingDetailsAddressForm(
    context: Context, title: String, cornerRadius: Int, showActionButton: Boolean,
    onEmailChanged: (String) -> Unit, onFormSubmitted: (BillingFormFields) -> Unit,
    backgroundColor: Color, lineColor: Color, countries: List<CountryDataItem>,
    primaryColor: Color, secondaryColor: Color, cursorColor: Color, altBackgroundColor: Color,
    dropBackColor: Color, fieldTextPadding: Int, spaceHeight: Int, radioDefaultSelection: Boolean,
    fontTitle: FontFamily, fontSubHeading: FontFamily, fontCaption: FontFamily,
    setting: SettingsData?, isEditAddress: Boolean
) {
    /**
     * Read on each composition, but only the first read seeds the fields, because the states below
     * are remembered.
     */
    val saved = if (ApiData.getInstance().isUserLoggedIn(context)) ApiData.getInstance().getUserProfileData(context)?.billing
    else ApiData.getInstance().getLocalBillingData(context)
    /**
     * remember has no keys, so each state keeps its first value and later changes to the saved
     * address do not reset what was typed. The calls below must keep the same order on every
     * composition, because remember is positional.
     */
    @Composable fun field(value: String?) = remember { mutableStateOf(value ?: "") }
    val email = field(saved?.email); val firstName = field(saved?.first_name); val lastName = field(saved?.last_name)
    val address1 = field(saved?.address_1); val address2 = field(saved?.address_2); val city = field(saved?.city)
    val postCode = field(saved?.postcode); val phone = field(saved?.phone); val company = field(saved?.company)
    /**
     * Falls back to the first country's code. With no saved country and an empty list, the value
     * is "".
     */
    val country = field(saved?.country ?: countries.firstOrNull()?.code); val state = field(saved?.state)
    val expanded = remember { mutableStateOf(false) }
    val colors = TextFieldDefaults.outlinedTextFieldColors(textColor = primaryColor, cursorColor = cursorColor,
        focusedBorderColor = primaryColor, unfocusedBorderColor = lineColor)

    @Composable
    fun input(label: String, state: MutableState<String>, onChange: (String) -> Unit = {}) {
        // The state is updated before onChange runs, so the caller sees the new text. The vertical
        // padding is half of fieldTextPadding on each side; for example, 12 gives 6 dp above and
        // below.
        OutlinedTextField(state.value, { state.value = it; onChange(it) }, Modifier.fillMaxWidth().padding(vertical = fieldTextPadding.dp / 2),
            label = { Text(label, color = secondaryColor, fontFamily = fontCaption) }, colors = colors,
            shape = RoundedCornerShape(cornerRadius.dp))
    }

    /**
     * findFragment throws if this composable is not hosted inside a BillingDetailsFragment.
     */
    val screen = LocalView.current.findFragment<BillingDetailsFragment>()
    /**
     * Keyed on title, so a new title replaces the remembered text.
     */
    val titleText = remember(title) { mutableStateOf(title) }
    Column(Modifier.background(backgroundColor).padding(16.dp).verticalScroll(rememberScrollState())) {
        // The constructor builds a helper object and the trailing () calls it to draw the title.
        BillingTitleText(screen, titleText)()
        Spacer(Modifier.height(spaceHeight.dp).fillMaxWidth().drawBehind(DashedDividerDrawer(screen)))
        input("Email", email, onEmailChanged)
        input("First name", firstName); input("Last name", lastName); input("Company", company)
        input("Address line 1", address1); input("Address line 2", address2); input("City", city)
        input("Postcode", postCode); input("Phone", phone); input("State", state)
        Row(Modifier.fillMaxWidth().background(altBackgroundColor).clickable { expanded.value = true }.padding(fieldTextPadding.dp)) {
            // Shows the matching country's name, or the raw code when no country in the list
            // matches it.
            Text((countries.firstOrNull { CountryFilter(country.value, 0)(it) == true })?.name ?: country.value, Modifier.weight(1f),
                color = primaryColor, fontFamily = fontSubHeading)
            DropdownIconComposable(screen)()
        }
        // A dismiss request, such as a tap outside the menu, closes the menu without changing the
        // country.
        DropdownMenu(expanded.value, { expanded.value = false }, Modifier.background(dropBackColor)) {
            countries.forEach { c ->
                DropdownMenuItem({ country.value = c.code; expanded.value = false }) { Text(c.name, color = primaryColor) }
            }
        }
        Spacer(Modifier.height(spaceHeight.dp))
        if (showActionButton) Button({
            // Every value is trimmed except the country, which only ever holds a code from the
            // list, the saved value or "". The button reads "Save" when editing an address, else
            // "Continue".
            onFormSubmitted(BillingFormFields(email.value.trim(), firstName.value.trim(), lastName.value.trim(), address1.value.trim(),
                address2.value.trim(), city.value.trim(), postCode.value.trim(), phone.value.trim(), company.value.trim(), country.value, state.value.trim()))
        }, Modifier.fillMaxWidth()) { Text(if (isEditAddress) "Save" else "Continue") }
    }
}
