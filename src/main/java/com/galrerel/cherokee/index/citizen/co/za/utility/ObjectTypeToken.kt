/*
 * Parses JSON into Any; Gson then builds plain maps, lists, strings, numbers and booleans.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
