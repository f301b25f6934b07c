package com.galrerel.cherokee.index.citizen.co.za.interfaces

/** The two buttons of a confirm bottom sheet. */
interface BottomSheetDualButtonListener {
    fun onPositiveButtonClick()
    fun onNegativeButtonClick()
}
