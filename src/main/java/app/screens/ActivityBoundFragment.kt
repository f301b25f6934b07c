package app.screens

import androidx.fragment.app.Fragment

/** The shipping address step of checkout (arguments: from_cart_screen). */
class ActivityBoundFragment : Fragment()
