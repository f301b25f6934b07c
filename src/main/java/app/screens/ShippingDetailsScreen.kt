package app.screens

/** The shipping address screen under the names its composables use. */
typealias ShippingDetailsScreen = ShippingDetailsFragment
typealias ShippingDetailsFragmentCompose = ShippingDetailsFragment
