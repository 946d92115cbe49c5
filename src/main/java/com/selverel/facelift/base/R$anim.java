package com.selverel.facelift.base;

/** Local Resource IDs
 */
public final class R$anim {
    /**
     * Every animation ID in this class shares the 0x7f04 prefix. The entries run without gaps from
     * 0x7f040000 to 0x7f04000d, and each value must match the packaged resource table.
     */
    public static final int gd_grow_from_bottom=0x7f040000;
    public static final int gd_grow_from_bottomleft_to_topright=0x7f040001;
    public static final int gd_grow_from_bottomright_to_topleft=0x7f040002;
    public static final int gd_grow_from_top=0x7f040003;
    public static final int gd_grow_from_topleft_to_bottomright=0x7f040004;
    public static final int gd_grow_from_topright_to_bottomleft=0x7f040005;
    public static final int gd_rack=0x7f040006;
    public static final int gd_shrink_from_bottom=0x7f040007;
    public static final int gd_shrink_from_bottomleft_to_topright=0x7f040008;
    public static final int gd_shrink_from_bottomright_to_topleft=0x7f040009;
    public static final int gd_shrink_from_top=0x7f04000a;
    public static final int gd_shrink_from_topleft_to_bottomright=0x7f04000b;
    public static final int gd_shrink_from_topright_to_bottomleft=0x7f04000c;
    public static final int mf_widget_wiggle=0x7f04000d;
}
