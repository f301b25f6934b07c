/*
 * Calls ScreenContent on the target, cast to the fragment type that kind selects. Kinds 0 to 6 are
 * mapped one by one, and any other kind is treated as ProfileFragment. A target that does not
 * match its kind throws ClassCastException.
 */
package app.screens

import androidx.compose.runtime.Composable

// Restarts the composable content of the screen selected by kind.
class ComposeDelegateLambda(
    val target: Any,
    val changedValue: Int,
    val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> (target as EditProfileFragment).ScreenContent()
            1 -> (target as PaymentPageFragment).ScreenContent()
            2 -> (target as HostFragment).ScreenContent()
            3 -> (target as PaymentMethodFragment).ScreenContent()
            4 -> (target as ProductListFragment).ScreenContent()
            5 -> (target as ProfileComposeFragment).ScreenContent()
            6 -> (target as LoginFragment).ScreenContent()
            else -> (target as ProfileFragment).ScreenContent()
        }
    }
}
