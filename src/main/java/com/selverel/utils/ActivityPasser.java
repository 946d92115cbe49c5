/*
 * A process-wide static name-to-object map for handing values between activities. set and put
 * store a value, get reads one, and the typed helpers cast on the way out. The map is created
 * lazily by clear on first use and lasts until clear replaces it. getInt and getBoolean return the
 * caller's fallback when the key is absent or maps to null. A value of another type makes the cast
 * throw ClassCastException.
 */
package com.selverel.utils;

import android.util.Log;

import java.util.HashMap;

//Use this class for passing information between main activities.
//but note that it's a static pair map and it must be cleared manually
public class ActivityPasser
{
    private static final String TAG = "ActivityPasser";

    /**
     * Null until the first get, set or clear; clear swaps in a new empty map rather than emptying
     * the old one.
     */
    public static HashMap<String, Object> data = null;

    public static Object get(String name)
    {
        if (data == null)
        {
            clear();
        }
        return data.get(name);
    }

    public static void set(String name, Object thing)
    {
        if (data == null)
        {
            clear();
        }
        data.put(name, thing);
        Log.d(TAG, "activitypasser var-set");
    }

    public static void put(String name, Object thing)
    {
        set(name, thing);
    }

    public static void clear()
    {
        data = new HashMap<String, Object>();
        Log.d(TAG, "activitypasser cleared");
    }

    public static void putString(String key, String val)
    {
        put(key, val);
    }

    public static String getString(String key)
    {
        return (String) get(key);
    }

    public static void putInt(String key, int val)
    {
        put(key, new Integer(val));
    }

    public static int getInt(String key, int preference)
    {
        Integer temp = (Integer) get(key);
        if (temp != null)
        {
            return temp;
        }
        else
        {
            return preference;
        }
    }

    public static void putBoolean(String key, boolean val)
    {
        put(key, new Boolean(val));
    }

    public static boolean getBoolean(String key, boolean preference)
    {
        Boolean temp = (Boolean) get(key);
        if (temp != null)
        {
            return temp;
        }
        else
        {
            return preference;
        }
    }
}
