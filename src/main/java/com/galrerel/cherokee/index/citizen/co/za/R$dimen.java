/*
 * Holds one dimension ID, 0x7f070307 (entry 775). It must be resolved to a size and not used as a
 * pixel count.
 */
package com.galrerel.cherokee.index.citizen.co.za;

public final class R$dimen {
    public static final int text_size_normal = 0x7f070307;
}
