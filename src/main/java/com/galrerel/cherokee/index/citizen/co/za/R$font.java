/*
 * Lists eleven font resource IDs that fill entries 0 through 10 of the 0x7f09 range with no gaps.
 * Each is resolved to a typeface by the resource system rather than used as a number.
 */
package com.galrerel.cherokee.index.citizen.co.za;

public final class R$font {
    public static final int axiforma_bold = 0x7f090000;
    public static final int axiforma_regular = 0x7f090001;
    public static final int montserrat_light = 0x7f090002;
    public static final int montserrat_medium = 0x7f090003;
    public static final int montserrat_regular = 0x7f090004;
    public static final int poppinslight = 0x7f090005;
    public static final int poppinsmedium = 0x7f090006;
    public static final int poppinsregular = 0x7f090007;
    public static final int poppinssemibold = 0x7f090008;
    public static final int segoe_ui = 0x7f090009;
    public static final int segoe_ui_bold = 0x7f09000a;
}
