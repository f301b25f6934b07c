package com.galrerel.cherokee.index.citizen.co.za.utililty

/**
 * Declares no methods, so an implementer has nothing to override.
 */
interface OnNetworkStatusChangeListener {
}
