package com.selverel.libs.drawable;

/**
 * Called by ItemDisplay.onTouch after each event it processes, handled or not.
 */
public interface ItemDisplay$OnChangedListener
{
    public void OnChanged(ItemDisplay item);
}
