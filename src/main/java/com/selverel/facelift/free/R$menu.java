package com.selverel.facelift.free;

/**
 * Menu IDs, type byte 0x0a: 2131361792 is 0x7f0a0000.
 */
public final class R$menu {
	public static final int main = 2131361792;
	public static final int mf_fb_activity_friend_picker = 2131361793;

	public R$menu() {
	}
}
