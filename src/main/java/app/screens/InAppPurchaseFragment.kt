package app.screens

/**
 * The screen that shows a placed order (argument is_iap for an in-app purchase order) is the order
 * details screen; the checkout opens it under this name.
 */
typealias InAppPurchaseFragment = OrderDetailsFragment
