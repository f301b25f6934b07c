/*
 * Lists color resource IDs, all of the form 0x7f06XXXX. Each value identifies a color in the
 * packaged resource table and is not itself a color. Callers must resolve it through the resource
 * system before they draw with it.
 */
package com.galrerel.cherokee.index.citizen.co.za;

/**
 * The fields are static final int constants, so the Java compiler copies their values into every
 * class that reads them. If these values are regenerated, any class that is not recompiled keeps
 * using the old IDs.
 */
public final class R$color {
    public static final int background = 0x7f06001e;
    public static final int background_fa = 0x7f06001f;
    public static final int black = 0x7f060024;
    public static final int black_10 = 0x7f060025;
    public static final int black_four = 0x7f060026;
    public static final int black_three = 0x7f060027;
    public static final int butBlue = 0x7f060032;
    public static final int grey_1 = 0x7f060075;
    public static final int greyish = 0x7f060076;
    public static final int home_more_info_bg = 0x7f060079;
    public static final int home_views_separator = 0x7f06007a;
    /**
     * This ID shares its name with R$drawable.ic_launcher_background (0x7f080130). The type byte,
     * 0x06 here and 0x08 there, keeps the two apart, so handing one to a lookup that expects the
     * other kind resolves the wrong resource.
     */
    public static final int ic_launcher_background = 0x7f06007b;
    public static final int in_stock = 0x7f06007c;
    public static final int in_stock_bg = 0x7f06007d;
    public static final int invalid = 0x7f06007f;
    public static final int item_seperator = 0x7f060080;
    public static final int light_grey = 0x7f060081;
    public static final int my_black = 0x7f0602d7;
    public static final int my_red = 0x7f0602d9;
    public static final int out_of_stock = 0x7f0602dd;
    public static final int out_of_stock_bg = 0x7f0602de;
    public static final int outline_button = 0x7f0602e0;
    public static final int purple_200 = 0x7f0602ea;
    public static final int purple_500 = 0x7f0602eb;
    public static final int purple_700 = 0x7f0602ec;
    public static final int rating_bar_primary = 0x7f0602ed;
    public static final int rating_bar_secondary = 0x7f0602ee;
    /**
     * red is 0x7f0602ef. Used directly as an ARGB int, it would be read with alpha 0x7f, giving a
     * half-transparent color unrelated to the resource, so it must be resolved first.
     */
    public static final int red = 0x7f0602ef;
    public static final int skip_getting_started = 0x7f0602f6;
    /**
     * star_1 to star_5 take the consecutive entries 0x2f7 to 0x2fb, so star_1 + 2 equals star_3
     * here. That arithmetic holds only as long as the generated numbering keeps these entries
     * adjacent.
     */
    public static final int star_1 = 0x7f0602f7;
    public static final int star_2 = 0x7f0602f8;
    public static final int star_3 = 0x7f0602f9;
    public static final int star_4 = 0x7f0602fa;
    public static final int star_5 = 0x7f0602fb;
    public static final int star_empty = 0x7f0602fc;
    public static final int stock_status_90 = 0x7f0602fd;
    public static final int teal_200 = 0x7f060304;
    public static final int teal_700 = 0x7f060305;
    public static final int variation_item_bg = 0x7f060308;
    public static final int video_background = 0x7f06030b;
    public static final int warm_grey_two = 0x7f06030c;
    public static final int white = 0x7f06030d;
    /**
     * The white_ fields rise in the spelling order of their suffix, not its number: white_eight is
     * 0x30e, white_five 0x30f, white_nine 0x310, white_seven 0x311 and white_six 0x312.
     */
    public static final int white_eight = 0x7f06030e;
    public static final int white_five = 0x7f06030f;
    public static final int white_nine = 0x7f060310;
    public static final int white_seven = 0x7f060311;
    public static final int white_six = 0x7f060312;
}
