/*
 * Maps style and theme resources to int IDs with type byte 0x14, from AddressTextView at entry 0
 * up to 0x2a8 (680). These IDs are passed where a style resource ID is expected.
 */
package com.galrerel.cherokee.index.citizen.co.za;

public final class R$style {
    public static final int AddressTextView = 0x7f140000;
    public static final int AppBottomSheetDialogTheme = 0x7f14000a;
    public static final int ApplyCouponTextInputLayout = 0x7f14000c;
    public static final int CustomTextInputLayout = 0x7f140128;
    public static final int ProfileTextView = 0x7f14016f;
    public static final int RatingBar = 0x7f140170;
    public static final int TextInputEditTextAddressDetails = 0x7f140236;
    public static final int TextInputEditTextFirstName = 0x7f140237;
    public static final int TextInputLayoutAddressDetails = 0x7f140238;
    public static final int TextInputLayoutFirstName = 0x7f140239;
    /**
     * The two Theme_ fields, 0x7f14023a and 0x7f1402a8, lie past all the widget styles above.
     */
    public static final int Theme_App_Starting = 0x7f14023a;
    public static final int Theme_Wordpress_new = 0x7f1402a8;
}
