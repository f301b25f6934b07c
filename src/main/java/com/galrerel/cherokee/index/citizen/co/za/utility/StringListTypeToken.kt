/*
 * Passes Gson the full type ArrayList<String> so a JSON array of strings keeps its element type.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

class StringListTypeToken : TypeToken<ArrayList<String>>()
