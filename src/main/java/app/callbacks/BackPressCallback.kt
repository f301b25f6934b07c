package app.callbacks

import androidx.activity.OnBackPressedCallback

/**
 * Hands a back press to the fragment that registered it. kind names the screen that added its own
 * callback on top of BaseFragment's (5 default data, 7 gallery); every kind goes back the same way.
 */
class BackPressCallback(
    private val fragment: BaseFragment<*, *, *>,
    val kind: Int = 0,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() = fragment.handleBack()
}
