/*
 * Passes Gson the full type ArrayList<BlogCategoriesItem>, which erasure would otherwise lose when
 * parsing a JSON array.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

import com.google.gson.reflect.TypeToken
import com.galrerel.cherokee.index.citizen.co.za.network.models.blogCategories.BlogCategoriesItem

import java.util.ArrayList

class BlogCategoriesListTypeToken : TypeToken<ArrayList<BlogCategoriesItem>>()
