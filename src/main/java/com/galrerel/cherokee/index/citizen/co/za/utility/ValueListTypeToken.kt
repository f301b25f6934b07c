/*
 * Passes Gson the full type ArrayList<Value>, which erasure would otherwise lose, for
 * asyncDashboard values.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

import java.util.ArrayList

class ValueListTypeToken : TypeToken<ArrayList<Value>>()
