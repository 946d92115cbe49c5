package com.selverel.photoeditor.common;

import android.content.res.AssetManager;

import com.selverel.utils.AppKeys;

import java.io.File;
import java.io.IOException;

public class LUri {

	String folderPath;
	AssetManager assetManager;

	public LUri(String newFolderPath) {
		this(newFolderPath, AppKeys.getContext().getAssets());
	}

	public LUri(String newFolderPath, AssetManager newAssetManager) {
		folderPath = newFolderPath;
		assetManager = newAssetManager;
	}

	/**
	 * An empty listing is turned into null, so an empty folder and a missing one look the same to
	 * callers.
	 */
	public String[] list() throws IOException {
		String[] result;
		if(isAsset()) {
			result = assetManager.list(getPath());
		}
		else {
			File folder = new File(getPath());
			result = folder.list();
		}

		// error convert empty array to null
		if( result!=null && result.length == 0 ) {
			result = null;
		}

		return result;
	}

	public String getPath() {
		String tempPath = folderPath;
		if(isAsset()) {
			tempPath = tempPath.substring("asset://".length());
		}
		else if (tempPath.startsWith("file://")) {
			tempPath = tempPath.substring("file://".length());
		}
		return tempPath;

	}

	public boolean isAsset() {
		return folderPath.startsWith("asset://");
	}

}
