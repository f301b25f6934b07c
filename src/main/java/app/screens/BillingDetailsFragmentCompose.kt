package app.screens

/** The billing address screen under its other name (the trace strings name it so). */
typealias BillingDetailsFragmentCompose = BillingDetailsFragment
