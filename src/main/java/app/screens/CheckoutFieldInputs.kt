package app.screens

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.obvomex.baselibrary.utils.AMSLanguageUtils
import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.CheckoutField
import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.CountryDataItem
import com.galrerel.cherokee.index.citizen.co.za.network.models.countries.State

/**
 * Adds one text input for [field] to [parent] (a Material text field, its hint the field's label in
 * the chosen language); a picked field (select, country, state) opens its picker on a tap instead of
 * the keyboard.
 */
internal fun addFieldInput(parent: LinearLayout, field: CheckoutField, index: Int, picked: Boolean): TextInputEditText {
    val context = ContextThemeWrapper(parent.context, com.google.android.material.R.style.Theme_MaterialComponents_Light)
    val layout = TextInputLayout(context)
    val editText = TextInputEditText(layout.context)
    layout.addView(editText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    AMSLanguageUtils.downloadLanguageModel(field.label ?: field.field_name ?: "", HintSetter(layout, index))
    editText.setText(field.userInput)
    if (picked) {
        editText.isFocusable = false
        editText.isCursorVisible = false
    }
    parent.addView(layout)
    return editText
}

/** The field's key in the address: billing_first_name -> first_name. */
internal val CheckoutField.addressKey: String
    get() = (field_name ?: "").substringAfter('_')

/** The choices of a picked field: its own options, else the store's countries or the chosen country's states. */
internal fun CheckoutField.choices(countries: List<CountryDataItem>, country: String?): List<String> = when {
    !options.isNullOrEmpty() -> options.map { it.label.ifEmpty { it.name } }
    addressKey == "country" -> countries.map { it.name }
    addressKey == "state" -> countries.firstOrNull { it.name == country || it.code == country }?.states.orEmpty().map(State::name)
    else -> emptyList()
}

/** Country and state names as entered become the codes the store keeps. */
internal fun addressCodes(countries: List<CountryDataItem>, country: String?, state: String?): Pair<String?, String?> {
    val c = countries.firstOrNull { it.name.equals(country, true) || it.code.equals(country, true) } ?: return country to state
    return c.code to (c.states.firstOrNull { it.name.equals(state, true) || it.code.equals(state, true) }?.code ?: state)
}
