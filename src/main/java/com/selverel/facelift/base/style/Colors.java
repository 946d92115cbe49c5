/*
 * Holds the app's purple theme colors and styles a BarMenu so that its text size, height and
 * padding scale with the device's screen size and smallest width.
 */
package com.selverel.facelift.base.style;

import android.graphics.Color;
import android.util.Log;

import com.selverel.libs.widget.BarMenu;
import com.selverel.utils.DeviceInfo;

public class Colors
{
    private static final String TAG = "Colors";
    public static final int FGColor = 0xFF866CC6;
    /**
     * Same color as FGColor but with alpha 0x7F, so it is about half transparent.
     */
    public static final int MENUBG = 0x7F866CC6;

    public static void styleBarMenu(BarMenu bar)
    {
        bar.setBackgroundColor(FGColor);
        bar.setTextColor(Color.WHITE);
        float rawSize = (float) (DeviceInfo.screenSize() * 7.0 / 10.0);
        // Text size never drops below 10: a screenSize of 12 gives 8.4, which becomes 10.
        float size = rawSize < 10 ? 10 : rawSize;
        bar.setTextSize(size);
        final int w = DeviceInfo.getSmallestWidth();
        // The top text padding is one fiftieth of the smallest width, e.g. 500 gives 10.
        bar.setTextPadding(0, w / 50, 0, 0);

        // height scales with the smallest screen width at a ratio of 87/550
        final int height = w * 87 / 550;
        // For example, a smallest width of 1100 gives a height of 174.
        bar.getLayoutParams().height = height;

        int padding = (int) (Math.round(DeviceInfo.dpToPixels(DeviceInfo.screenSize() * 8.0 / 10.0)));

        Log.d(TAG, "device screen size = " + DeviceInfo.screenSize());

        // Screens smaller than 17 use three tenths of screenSize in dp for vertical padding
        // instead of eight tenths.
        if (DeviceInfo.screenSize() < 17) // small
        {
            padding = (int) (DeviceInfo.dpToPixels( DeviceInfo.screenSize() * 3.0 / 10.0 ));
        }

        bar.setPadding(DeviceInfo.dpToPixels(2), padding, DeviceInfo.dpToPixels(2), padding);
    }

}
