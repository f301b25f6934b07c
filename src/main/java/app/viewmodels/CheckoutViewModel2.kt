package app.viewmodels

/** The checkout's extra-fields model under the name its submit action uses. */
typealias CheckoutViewModel2 = AdditionalFieldViewModel
