/*
 * Shared ARGB color values for the editor UI, each packed as 0xAARRGGBB with alpha in the top
 * byte. The 0xff entries are opaque, and those starting 0x70, 0x90, 0xa0, 0xc0 or 0xf0 are partly
 * transparent.
 */
package com.selverel.photoeditor.common;

public class Constants {
    public static final int HIGHLIGHT_COLOR = 0xff866cc6;
    public static final int HIGHLIGHT_COLOR_FAINT = 0x704eccb7;
    public static final int ADJUST_FILL_COLOR = 0xa0aaceff;
    public static final int OPTION_BAR_BG_COLOR = 0x70242424;
    public static final int OPTION_BAR_BG_COLOR_DARKER = 0xa0242424;
    public static final int BACKGROUND_COLOR = 0xffcccccc;
    public static final int TEXT_COLOR_BLACK = 0xff0f0f0f;
    public static final int TEXT_COLOR_DEFAULT = 0xffffffff;
    public static final int NAVI_BAR_BG_COLOR = 0xff303030;
    public static final int POPUP_BG_COLOR = 0xc0101010;

    public static final int BLEMISH_BG_COLOR = 0xffffffff;
    public static final int BLEMISH_OFF_BUTTON_COLOR = 0x90ffffff;
    public static final int BLEMISH_TOP_COLOR = 0xf0e9e9e9;
}
