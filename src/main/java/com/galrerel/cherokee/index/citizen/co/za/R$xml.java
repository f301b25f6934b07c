/*
 * Holds three XML resource IDs in the 0x7f16 range, at entries 0, 1 and 3.
 */
package com.galrerel.cherokee.index.citizen.co.za;

public final class R$xml {
    public static final int backup_rules = 0x7f160000;
    public static final int data_extraction_rules = 0x7f160001;
    public static final int network_security_config = 0x7f160003;
}
