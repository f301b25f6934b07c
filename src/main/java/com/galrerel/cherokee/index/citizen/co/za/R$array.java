/*
 * Maps four array resources to the IDs 0x7f030000 to 0x7f030003, which are entries 0 to 3; each ID
 * is resolved to its array before use.
 */
package com.galrerel.cherokee.index.citizen.co.za;

public final class R$array {
    public static final int DialingCountryCode = 0x7f030000;
    public static final int feedTypeArray = 0x7f030001;
    public static final int frequentProd = 0x7f030002;
    public static final int reasons = 0x7f030003;
}
