/*
 * Sets the fragment's enabled flag on true; false leaves it unchanged.
 */
package app.screens

class EnabledFlagSetter(val target: ProductDetailsFragment) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean): Unit {
        if (it) {
            target.enabled = true
        }
    }
}
