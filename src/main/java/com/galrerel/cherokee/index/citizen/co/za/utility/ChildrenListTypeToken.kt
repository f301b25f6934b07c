/*
 * Passes Gson the full type ArrayList<Children>, which erasure would otherwise lose, so JSON
 * arrays parse into Children items.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.productCategory.Children

import java.util.ArrayList

class ChildrenListTypeToken : TypeToken<ArrayList<Children>>()
