/*
 * Passes Gson the full type ArrayList<CustomMenuItem>, which erasure would otherwise lose when
 * parsing a JSON array.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.customMenu.CustomMenuItem

import java.util.ArrayList

class CustomMenuItemListTypeToken : TypeToken<ArrayList<CustomMenuItem>>()
