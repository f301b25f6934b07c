/*
 * Models a variations reply as a list of asyncDashboard Value items.
 */
package com.galrerel.cherokee.index.citizen.co.za.network.models.variations

import com.galrerel.cherokee.index.citizen.co.za.network.models.asyncDashboard.Value

class VariationsData : ArrayList<Value>()
