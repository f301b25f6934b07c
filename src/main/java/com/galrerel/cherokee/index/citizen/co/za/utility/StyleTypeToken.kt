/*
 * Gives Gson the asyncDashboard Style type as a reusable token for parsing JSON.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Style

class StyleTypeToken : TypeToken<Style>()
