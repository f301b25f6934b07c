package com.galrerel.cherokee.index.citizen.co.za.interfaces

/**
 * A screen that its host activity tells of network changes (the activity's networkListener): the
 * default-data screen, which reloads or hands back to the host once the network is back.
 */
interface NetworkListener
