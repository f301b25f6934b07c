package app.screens

import com.obvomex.baselibrary.titlebar.AMSTitleBar
import com.obvomex.baselibrary.titlebar.AMSTitleBarListener

/**
 * Forwards title bar left button clicks to the owning fragment.
 */
class TitleBarClickListener(
    private val owner: AdditionalFieldFragment
) : AMSTitleBarListener {

    /**
     * Every left button type is forwarded, with the owner passed as the second argument.
     */
    override fun onLeftButtonClick(leftButton: AMSTitleBar.LeftButtonType) {
        owner.setTitleBarButton(leftButton, owner)
    }
}
