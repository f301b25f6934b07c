package com.galrerel.cherokee.index.citizen.co.za.utililty

import com.google.gson.reflect.TypeToken

/**
 * For Any, Gson builds maps, lists, strings, doubles or booleans.
 */
class ObjectTypeToken : TypeToken<Any>()
