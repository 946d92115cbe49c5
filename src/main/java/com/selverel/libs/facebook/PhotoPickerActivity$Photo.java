package com.selverel.libs.facebook;

import java.io.Serializable;

/**
 * One photo's URLs. thumb fills the grid, and fullImage is fetched when picked.
 */
public class PhotoPickerActivity$Photo implements Serializable {
	private static final long serialVersionUID = -186037446430984878L;
	public String thumb;
	public String fullImage;
}
