/*
 * Gives two raw resource IDs in the 0x7f12 range, at entries 0 and 2.
 */
package com.galrerel.cherokee.index.citizen.co.za;

public final class R$raw {
    public static final int animation = 0x7f120000;
    public static final int cloudflare_new = 0x7f120002;
}
