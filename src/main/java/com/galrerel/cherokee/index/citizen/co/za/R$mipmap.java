/*
 * Holds three launcher mipmap IDs in the 0x7f10 range, at entries 1, 2 and 4.
 */
package com.galrerel.cherokee.index.citizen.co.za;

public final class R$mipmap {
    public static final int ic_launcher_foreground = 0x7f100001;
    public static final int ic_launcher_main = 0x7f100002;
    public static final int ic_launcher_round_main = 0x7f100004;
}
