package com.galrerel.cherokee.index.citizen.co.za.network.models.wishlist

/** Adds or removes one product from the customer's wishlist. */
data class AddWishList(val product_id: String = "")
