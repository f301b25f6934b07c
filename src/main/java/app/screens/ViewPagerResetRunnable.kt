/*
 * Runnable posted for ProductDetailsFragment. Kind 1 sets the shared isTriggered flag to true, and
 * any other kind scrolls the view pager back to its first page with animation.
 */
package app.screens

class ViewPagerResetRunnable(
    private val owner: ProductDetailsFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (owner.binding.viewPager).setCurrentItem(0, true)
                return
            }
            1 -> {
                owner.sharedState().isTriggered.value = true
                return
            }
            else -> {
                (owner.binding.viewPager).setCurrentItem(0, true)
                return
            }
        }
    }
}
