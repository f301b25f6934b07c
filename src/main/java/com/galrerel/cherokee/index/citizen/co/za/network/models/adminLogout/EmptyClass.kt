package com.galrerel.cherokee.index.citizen.co.za.network.models.adminLogout

/** An answer with no content. */
class EmptyClass
