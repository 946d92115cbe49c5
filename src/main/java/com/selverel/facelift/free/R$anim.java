package com.selverel.facelift.free;

/**
 * Animation resource IDs. The hex form shows the layout: 0x7f package, 0x04 type, then the entry
 * index. These run from 0x0000 to 0x000d with no gap, in name order.
 */
public final class R$anim {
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

	public R$anim() {
	}
}
