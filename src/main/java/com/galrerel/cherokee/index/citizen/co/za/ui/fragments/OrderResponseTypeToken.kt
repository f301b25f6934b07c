/*
 * Gives Gson the CreateOrderResponse type as a reusable token for parsing single order responses.
 */
package com.galrerel.cherokee.index.citizen.co.za.ui.fragments

import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.order.CreateOrderResponse

class OrderResponseTypeToken : TypeToken<CreateOrderResponse>()
