package com.selverel.libs.drawable;

/**
 * index is where the item was, and later items have already shifted down.
 */
public interface ItemDisplay$OnItemRemovedListener
{
    public void onItemRemoved(ItemDisplay display, int index);
}
