/*
 * Gives Gson the commonModel Content type as a reusable token for parsing JSON.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.commonModel.Content

class ContentTypeToken : TypeToken<Content>()
