/*
 * Clears the product screen's isFlagged on true and leaves it unchanged on false.
 */
package app.screens

class FlagResetter(
    private val fragment: ProductDetailsFragment,
) : (Boolean) -> Unit {

    override fun invoke(t: Boolean) {
        if (t) {
            fragment.isFlagged = false
        }
    }
}
