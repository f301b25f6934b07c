/*
 * Gives Gson the commonModel Title type as a reusable token for parsing JSON.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Title

class TitleTypeToken : TypeToken<Title>()
