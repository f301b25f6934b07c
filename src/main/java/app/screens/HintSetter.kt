/*
 * Assigns each received string as the hint of a fixed TextInputLayout.
 */
package app.screens

import com.google.android.material.textfield.TextInputLayout

class HintSetter(
    private val layout: TextInputLayout,
    private val selector: Int,
) : (String) -> Unit {

    override fun invoke(hint: String) {
        // Every selector value, including any outside 0 to 6, reaches a branch that assigns the
        // hint the same way, so the selector does not change the outcome.
        when (selector) {
            0 -> {
                layout.hint = hint
            }

            1 -> {
                layout.hint = hint
            }

            2 -> {
                layout.hint = hint
            }

            3 -> {
                layout.hint = hint
            }

            4 -> {layout.hint = hint
        }

            5 -> {
                layout.hint = hint
            }

            6 -> {
                layout.hint = hint
            }

            else -> { layout.hint = hint
        }
        }
    }
}
