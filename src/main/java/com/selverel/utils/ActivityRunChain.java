/*
 * An Activity base class that passes its lifecycle on to registered ChainRunnable hooks, in the
 * order they were added. onCreate hooks run after the superclass's onCreate, and onStop hooks run
 * before super.onStop. A hook must be added before onCreate to receive it.
 */
package com.selverel.utils;

import android.app.Activity;
import android.os.Bundle;

import java.util.LinkedList;

public class ActivityRunChain extends Activity
{
    LinkedList<ChainRunnable> chain = new LinkedList<ChainRunnable>();


    public interface ChainRunnable
    {
        void onCreate(Activity a);

        void onStop(Activity a);
    }

    public void addChain(ChainRunnable runnable)
    {
        chain.add(runnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        for (ChainRunnable runnable : chain)
        {
            runnable.onCreate(this);
        }
    }

    @Override
    public void onStop()
    {
        for (ChainRunnable runnable : chain)
        {
            runnable.onStop(this);
        }

        super.onStop();

    }

    @Override
    public void onResume()
    {
        super.onResume();

    }
}
