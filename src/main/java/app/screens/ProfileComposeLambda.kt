/*
 * Composable callable that renders ProfileComposeFragment.Content for the held fragment; both
 * branches of the mode check render that same content.
 */
package app.screens

import androidx.compose.runtime.Composable

class ProfileComposeLambda(val profileFragment: ProfileComposeFragment, val mode: Int) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                ProfileComposeFragment.Content(profileFragment)
            }
            else -> {
                ProfileComposeFragment.Content(profileFragment)
            }
        }
    }
}
