package app.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts the composable content of the screen selected by kind.
class ComposeDelegateLambda(
    val target: Any,
    val changedValue: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The incoming p2 flags are ignored. The captured changedValue is used instead.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Any kind outside 0..6 falls through to ProfileFragment. A target of the wrong type
        // throws ClassCastException.
        when (kind) {
            // Setting the lowest bit of the captured flags before updateChangedFlags follows the
            // restart-lambda convention.
            0 -> (target as EditProfileFragment).ScreenContent(composer, updateChangedFlags(changedValue or 1))
            1 -> (target as CheckoutFragment2).ScreenContent(composer, updateChangedFlags(changedValue or 1))
            2 -> (target as HostFragment).ScreenContent(composer, updateChangedFlags(changedValue or 1))
            3 -> (target as PaymentMethodFragment).ScreenContent(composer, updateChangedFlags(changedValue or 1))
            4 -> (target as ProductListFragment).ScreenContent(composer, updateChangedFlags(changedValue or 1))
            5 -> (target as ProfileComposeFragment).ScreenContent(composer, updateChangedFlags(changedValue or 1))
            6 -> (target as LoginFragment).ScreenContent(composer, updateChangedFlags(changedValue or 1))
            else -> (target as ProfileFragment).ScreenContent(composer, updateChangedFlags(changedValue or 1))
        }
        // Function2 must return a value, so Unit is returned explicitly.
        return Unit
    }
}
