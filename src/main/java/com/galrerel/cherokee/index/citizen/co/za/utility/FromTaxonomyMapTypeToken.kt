/*
 * Passes Gson the full type HashMap<String, List<Int>> when parsing a JSON object.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class FromTaxonomyMapTypeToken : TypeToken<HashMap<String, List<Int>>>()
