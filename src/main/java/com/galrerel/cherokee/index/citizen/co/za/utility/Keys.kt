/*
 * Groups constant namespaces under nested interfaces such as Sorting, Prefs and Api. Every nested
 * interface shown declares no members, so none of them supplies any values.
 */
package com.galrerel.cherokee.index.citizen.co.za.utility

interface Keys {
    interface Sorting {
    }

    interface Codes {
    }

    interface Prefs {
    }

    interface SocialLoginIconsTypes {
    }

    interface Extras {}
    interface LayoutAlignmentTypes{}
    interface AdvertisementType{}
    interface AppProductType{}
    interface ViewType{}
    interface CustomFieldDataTypes{}
    interface CategoryShapes{}
    interface AppType{}
    interface Api{}
    interface Fragments {}
}
