/*
 * Holds three animation resource IDs in the 0x7f01 range, at entries 0x1e (30), 0x35 (53) and 0x36
 * (54).
 */
package com.galrerel.cherokee.index.citizen.co.za;

public final class R$anim {
    public static final int error_animation = 0x7f01001e;
    public static final int two_cycle_interpolator = 0x7f010035;
    public static final int view_tap = 0x7f010036;
}
