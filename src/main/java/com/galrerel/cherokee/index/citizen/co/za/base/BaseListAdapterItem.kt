/*
 * An empty marker interface: it declares no members, only a shared type that classes can
 * implement.
 */
package com.galrerel.cherokee.index.citizen.co.za.base

interface BaseListAdapterItem
