/*
 * Models a customer profile with nested billing and shipping addresses; the Shipping type is also
 * used by the shipping-method request.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.userProfile

/** The signed-in customer's profile, addresses, wishlist and bookmarks. */
data class UserProfileData(
    val id: Long = 0,
    val email: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val username: String? = null,
    val billing: Billing? = null,
    val shipping: Shipping? = null,
    val ams_wishlist: List<String>? = null,
    val ams_bookmarks: List<Long>? = null
)

/**
 * Besides the address, Billing carries email and phone, which Shipping lacks; every field is
 * nullable with a null default.
 */
data class Billing(
    val address_1: String? = null,
    val address_2: String? = null,
    val city: String? = null,
    val company: String? = null,
    val country: String? = null,
    val email: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val phone: String? = null,
    val postcode: String? = null,
    val state: String? = null
)

/**
 * Has the same address fields as Billing, minus email and phone.
 */
data class Shipping(
    val address_1: String? = null,
    val address_2: String? = null,
    val city: String? = null,
    val company: String? = null,
    val country: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    val postcode: String? = null,
    val state: String? = null
)
