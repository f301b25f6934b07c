/*
 * Shows each received message as a short toast from the billing details fragment. Every selector
 * branch, including the fallback for values above 10, runs the same guarded toast, so the selector
 * never changes the result.
 */
package app.screens

import android.widget.Toast

class ToastShower(
    private val fragment: BillingDetailsFragment,
    private val selector: Int,
) : (String) -> Unit {

    override fun invoke(msg: String) {
        // The isAdded check comes first because requireContext throws when the fragment has no
        // context. A message that arrives after the fragment is detached is dropped silently
        // instead of crashing.
        when (selector) {
            0 -> {
                // The toast uses the fragment's context and the platform's short duration, and it
                // is built and shown in one step.
                if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            1 -> {
                if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            2 -> {
                if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            3 -> {
                if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            4 -> {if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            5 -> {
                if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            6 -> {
                if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            7 -> {
                if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            8 -> {
                if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            9 -> {
                if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            10 -> {
                if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
            }

            else -> { if (fragment.isAdded) Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
        }
        }
    }
}
