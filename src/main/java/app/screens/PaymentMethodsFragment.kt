package app.screens

/** The payment methods screen under the name the checkout fields screen uses. */
typealias PaymentMethodsFragment = PaymentMethodFragment
