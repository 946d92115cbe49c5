package com.selverel.libs.facebook;

/**
 * Called on the UI thread. An executed task calls exactly one of these two methods.
 */
public interface GetPhotosTask$StatusListener {
	public void gotPhotos(GetPhotosTask which);
	public void canceled(GetPhotosTask which);
}
