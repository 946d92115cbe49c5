package com.selverel.libs.layout;

import android.app.Activity;
import android.util.Pair;
import android.view.View;

import com.selverel.libs.widget.WidgetManager;
import com.selverel.utils.DeviceInfo;

import java.lang.reflect.Field;

/**
 *
 * TagStyler +tag styling on view objects
 *
 * usage:
 * 1. instantiate
 * 2. call applyRecursive(Activity) or applyRecursive(View) as needed
 * 3.  apply tuples like width=300dp;height=10%h to Tag property of Views
 *     (fields are set on the view's layout params)
 *
 */

@SuppressWarnings({"unused", "WeakerAccess", "JavaDoc"})
public class TagStyler {

    /**
     * apply recursive from root view of Activity
     * @param a input activity
     */
    public void applyRecursive(Activity a) {
        applyRecursive(WidgetManager.getContentView(a));
    }

    /**
     * apply recursive from root view
     * @param root view
     */
    public void applyRecursive(View root) {
        WidgetManager.traverseViews(root, new WidgetManager.OnVisit() {
            @Override
            public boolean onVisit(View view) {
                applyTagStyle(view);
                return true;
            }
        });
    }

    /**
     * apply to a view based on the views Tag field
     * @param view input view
     */
    public void applyTagStyle(View view) {

        String tag = null;
        try {
            // A tag that is not a String throws ClassCastException and is ignored, just like a
            // null or blank tag.
            tag = (String) view.getTag();
            if (tag == null || tag.length() == 0 || tag.trim().length() == 0)
                return;
        } catch (ClassCastException e) {
            return;
        }

        // "width=300dp;height=10%h" yields two parts. split drops trailing empty segments, but an
        // empty segment between two ';' still reaches getNameValue.
        String parts[] = tag.split(";");
        for (String part : parts) {
            applyStyle(view, part);
        }
    }

    /**
     * low-level splits  name=value into pair
     * @param nameValue like height=200s
     * @return 'height', '200s'
     */
    Pair<String, String> getNameValue(String nameValue) {

        // Text without '=' leaves parts[1] missing and throws ArrayIndexOutOfBoundsException. In
        // "a=b=c", only "b" is used.
        String[] parts = nameValue.split("=");
        parts[0] = parts[0].trim();
        parts[1] = parts[1].trim();

        return new Pair<String, String>(parts[0], parts[1]);
    }

    /**
     * is character a numeric digit
     * @param c input character
     * @return true if in [0-9]
     */
    boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * return size value by parsing strings with units of either %s = shortside, %[wide, height,diagonal]
     * or with fixed units [px,dp]
     * %s = shortdim
     * %w = screenwidth
     * %h = screenheight
     * %d = screendiagonal
     * @param inStr input string, like 10dp  for 10 dp, 3% for 3% ScreenDiagonal
     * @return size in pixels
     */
    public double getSize(String inStr) {

        double result;
        inStr = inStr.trim();

        int unitsPos;
        // Scans backward for the last digit, and unitsPos ends one past it. For example, "10.5%h"
        // gives unitsPos 4, number "10.5" and units "%h".
        for (unitsPos = (inStr.length() - 1); unitsPos >= 0; --unitsPos) {
            if (isDigit(inStr.charAt(unitsPos))) {
                unitsPos++;
                break;
            }
        }
        String numberStr;
        String units;
        // No digit at all: the whole string is parsed as the number, in dp.
        if (unitsPos == -1) {
            units = "dp";
            numberStr = inStr;
        } else {
            units = inStr.substring(unitsPos);
            units = units.trim();
            numberStr = inStr.substring(0, unitsPos).trim();
        }

        try {
            result = Double.parseDouble(numberStr);
        } catch (NumberFormatException e) {
            throw new RuntimeException("could not parse [" + numberStr + "] as double", e);
        }
        // A bare number such as "12" has units "", which falls to the else branch and matches
        // nothing. It is therefore treated as pixels, as is any unknown unit.
        if (units.equals("dp")) {
            result = DeviceInfo.dpToPixels(result);
        } else {
            double swidth = DeviceInfo.getScreenWidth();
            double sheight = DeviceInfo.getScreenHeight();
            double sdiag = Math.sqrt(swidth*swidth + sheight*sheight);
            double sshort = swidth < sheight ? swidth : sheight;
            if (units.equals("%d")) result = result * sdiag / 100f;
            if (units.equals("%w")) result = result * swidth / 100f;
            if (units.equals("%h")) result = result * sheight / 100f;
            // A plain "%" means the same as "%d". On a 1080x1920 screen the diagonal is about
            // 2202.9, so "10%" gives about 220.3 px.
            if (units.equals("%")) result = result * sdiag / 100f;
            if (units.equals("%s")) result = result * sshort / 100f;
            if (units.equals("px")) { /* no-op */  }
        }
        return result;
    }

    /**
     * apply int value to field (by name)
     * @param view input object (e.g. layout params)
     * @param field name of field. e.g. 'width'
     * @param value int value to assign to field.
     */
    void setField(Object view, String field, int value) {

        Class<?> c = view.getClass();
        try {
            // getField finds only public fields, including inherited ones. For example, "width"
            // and "height" exist on every LayoutParams, but "leftMargin" exists only on
            // MarginLayoutParams.
            Field f = c.getField(field);
            f.setInt(view, value);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(field+" no field in "+c.getName(), e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(field+" IllegalAccessException", e);
        } catch (IllegalArgumentException e) {
            throw new RuntimeException(field+" IllegalArgumentException", e);
        }
    }

    /**
     * apply style to the layout params of a View
     *
     * @param view input object
     * @param styleStr style string like 'width=20%s'  (e.g. width = 20% of short dimension)
     */
    public void applyStyle(View view, String styleStr) {
        // Strips one trailing ';' for direct callers. Tags arriving from applyTagStyle have
        // already been split on ';'.
        if (styleStr.lastIndexOf(";") == (styleStr.length()-1)) {
            styleStr = styleStr.substring(0, styleStr.length()-1);
        }
        Pair<String, String> nameValue = getNameValue(styleStr);
        double value = getSize(nameValue.second);
        // The pixel value is rounded to the nearest int. The view must already have layout params.
        setField(view.getLayoutParams(), nameValue.first, (int) Math.round(value));

    }

}
