/*
 * Passes Gson the full generic type ArrayList<CreateOrderResponse>, which erasure would otherwise
 * lose when parsing a JSON array.
 */
package com.galrerel.cherokee.index.citizen.co.za.ui.fragments

import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse

import java.util.ArrayList

class OrderResponseListTypeToken : TypeToken<ArrayList<CreateOrderResponse>>()
