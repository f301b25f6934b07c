/*
 * Applies a received value to the user profile screen. Selector 0 appends a list of strings to
 * listItems, and any other selector shows a string as the title bar's other text.
 */
package app.screens

class PaymentsUpdater(
    private val fragment: UserProfileFragment,
    private val selector: Int,
) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        when (selector) {
            0 -> {
                any as List<String>
                fragment.listItems.addAll(any)
            }

            else -> {any as String?
            val amsTitleBar = fragment.binding.amsTitleBar
            // A null value throws here because of the non-null assertion.
            amsTitleBar.setOtherText(any!!)}
        }
    }
}
