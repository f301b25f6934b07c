package app.screens

import androidx.fragment.app.Fragment

/** The shipping-method step of checkout (arguments: from_cart_screen). */
class ShippingFragment : Fragment()
