package app.screens

import androidx.fragment.app.Fragment

/** The checkout of the cart; its arguments hold total_price. */
class CheckoutFragment : Fragment()
