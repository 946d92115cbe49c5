package com.selverel.libs.drawable;

/**
 * index is the item's list position when the click fired.
 */
public interface ItemDisplay$OnItemClickedListener
{
    public void onItemClicked(ItemDisplay display, int index);
}
