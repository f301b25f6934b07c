/*
 * Rebuilds the right-side buttons of the cart title bar on each call, from the wishlist setting
 * and the hide-profile flag fixed at construction. The Boolean argument it receives is never read.
 */
package app.screens

import app.utils.AppUtils
import com.obvomex.baselibrary.titlebar.AMSTitleBar.RightButtonType
import com.galrerel.cherokee.index.citizen.co.za.databinding.FragmentCartBinding

internal class CartTitleBarUpdater(
    private val owner: CartFragment,
    private val hideProfile: Boolean,
) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        val binding = owner.binding as FragmentCartBinding
        // A new list is built each call, always with wish before profile. With wishlist off and
        // hideProfile true it stays empty, and the bar gets no right buttons.
        val buttons = ArrayList<RightButtonType>()
        if (AppUtils.isWishlistEnabled()) {
            buttons.add(RightButtonType.WISH)
        }
        if (!hideProfile) {
            buttons.add(RightButtonType.PROFILE_ICON)
        }
        binding.amsTitleBar.setRightButton(buttons)
    }
}
