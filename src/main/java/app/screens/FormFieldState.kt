package app.screens

import com.galrerel.cherokee.index.citizen.co.za.network.models.checkoutFields.CheckoutField

/** Keeps what the customer enters in one checkout field (its userInput). */
class FormFieldState(private val field: CheckoutField) : (String) -> Unit {
    override fun invoke(value: String) {
        field.userInput = value
    }

    /** A radio choice keeps its value. */
    operator fun invoke(option: CheckboxColumnWrapper) = invoke(option.value)
}
