package com.selverel.facelift.base;

/** Local Resource IDs
 */
public final class R$menu {
    /**
     * This menu shares its name with a layout in R$layout. Only the 0x7f0a type prefix tells the
     * two apart.
     */
    public static final int mf_fb_activity_friend_picker=0x7f0a0001;
}
