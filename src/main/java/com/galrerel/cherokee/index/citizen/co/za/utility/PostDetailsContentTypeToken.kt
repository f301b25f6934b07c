/*
 * Gives Gson the postDetailResponse Content type, which differs from the commonModel Content type.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.postDetailResponse.Content

class PostDetailsContentTypeToken : TypeToken<Content>()
