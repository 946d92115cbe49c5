package com.selverel.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

/**
 * Static helpers that turn paths and content URIs into streams and files, and that name, move and
 * delete files in the app's storage directories.
 */
public final class FilePaths {

	private static final String TAG = "FilePaths";
	
	/** you should not use this */
	@Deprecated
	public static void setContext(Context c) {
		Log.e(TAG, "You should not use FilePaths.setContext()");
		if (AppKeys.getContext()==null)
			AppKeys.setContext(c);
	}
	
	public static Context getContext() {
		return AppKeys.getContext();
	}

	
	
	/* returns path in string form from android content uri
	 * 
	 * falls back to the uri's own path if no data column is found
	 */
	public static String pathFromURI(Uri uri, Activity a) {
		// This is read before the query so that a URI with no usable data column still gives back
		// its own path part.
		String altPath = uri.getPath();
		String path = getPath(uri, a);
		if (path==null) return altPath;
		return path;
	}
	
	/**
	 * returns actual path from android content uri, or null
	 */
	private static String getPath(Uri uri, Activity a) {
	  
	    String[] projection = { MediaStore.Images.Media.DATA };
	    // Only the DATA column is requested. A null cursor or zero rows means no local path is
	    // known, and the method returns null.
	    Cursor cursor = a.managedQuery(uri, projection, null, null, null);
	    if (cursor == null || cursor.getCount() == 0) return null;
	    
	    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    cursor.moveToFirst();
	    if (cursor.getCount()==0) return null;
	    
	    // The value is read only when the column index lies within the returned column count.
	    // Otherwise the method returns null.
	    if ( cursor.getColumnCount() > column_index )
	    	return cursor.getString(column_index);
	    else
	    	return null;
	}
		
	public static InputStream openInput(String path) throws IOException {
		InputStream is;
		if (path.startsWith("file://")) {
			String p = path.substring("file://".length());
			is = new FileInputStream(p);
		}
		else if (path.startsWith("asset://")) {
			String p = path.substring("asset://".length());
			is = AppKeys.getContext().getAssets().open(p);
		}
		// it should be a uri if it has ://
		else if (path.matches("^[a-zA-Z0-9]+:\\/\\/.*$")) {
			// Any other scheme of letters and digits followed by "://" goes through the content
			// resolver. Strings without "://" are opened as plain file paths.
			Uri uri = Uri.parse(path);
			is = AppKeys.getContext().getContentResolver().openInputStream(uri);				
		}
		// treat it as a regular path
		else {
			is = new FileInputStream(path);
		}
    	return is;
    }
	


		
	/**
	 * The name is resolved against the default save directory, so this throws when the app has no
	 * directory.
	 */
	public static File getFile(String filename) {
		File dir = FilePaths.getDefaultSaveDirectory();
		return new File(dir, filename);
	}
	


	public static File getDefaultSaveDirectory() {
		// External files dir is null when external storage is unavailable. Internal storage is the
		// fallback, and having neither is an error.
		File f = getContext().getExternalFilesDir(null);
		
		// fall back to internal storage
		if (f == null) {
			f = getContext().getFilesDir();
		}
		
		if (f == null) {
			throw new RuntimeException("Cannot find a valid directory assigned to this app.");
		}
		return f;
	}

	
	/** returns template + "_" + the next unused number in dir */
	public static String getNextAvailableFilename(File dir, String template) {
		if (dir == null) {
			throw new NullPointerException("Directory is null");
		}
		
		if (template==null ||template.length()==0) {
			template = "NewFile";
		}
		
		// find number to use for filename
		int nameNumber = 1;
		// Every entry is scanned, folders included. Only names whose part before the last "_",
		// with all extensions removed, equals template are counted. The result is one more than
		// the largest trailing number, or 1 if there is none. With "Look_2.jpg" and "Look_7.png"
		// present, template "Look" gives "Look_8". A folder that cannot be listed (or does not
		// exist yet) has no such names.
		File[] files = dir.listFiles();
		for (File file : (files != null) ? files : new File[0]) {
			String fullname = file.getName();
			String name = removeExtension(fullname);
			int loc = name.lastIndexOf("_");
			// A name with no "_", or one that starts with "_", has no base and is skipped.
			if (loc<=0) continue;
			String base = name.substring(0, loc);
			if (base.equals(template)) {
				
				// Non-digit runs become spaces and the last token is used. "Look_7" becomes " 7",
				// which splits into "" and "7", giving 7. "Look_abc" yields no tokens and is
				// skipped.
				String[] vals = name.replaceAll("[^0-9]+", " ").split(" ");
				
				if (vals != null && vals.length!=0) {
					int n = Integer.parseInt(vals[vals.length - 1]);
					if (n >= nameNumber) {
						nameNumber = n + 1;
					}
				}
			}
		}

		// The name is returned without an extension.
		return template + "_" + nameNumber;
	}
	
	public static boolean hasExtension(String path) {
		// A dot counts only after the last "/". "a.b/c" has no extension and "a/b.c" has one.
		int iDot = path.lastIndexOf(".");
		int iSlash = path.lastIndexOf("/");
		boolean iDotValid = iDot != -1;
		return iDotValid && (iSlash < 0 || iSlash <= iDot);
	}
	
	public static boolean isImageFile(String filename) {
		// Comparison ignores case, and a name with no dot is compared whole. "A.JPG" and "png"
		// both return true.
		String ext = ImageFilter.getExtension(filename);
		if (ext.equals("png")) 
			return true;
		else if (ext.equals("jpg")) 
			return true;
		else if (ext.equals("jpeg")) 
			return true;
		return false;
	}
	
	/**
	 * removes only the last level of extension
	 * returns input if no extension
	 * 
	 * example: path.ext0.ext1 => path.ext0
	 */
	public static String removeExtensionLevel(String path) {
		// This uses the same slash rule as hasExtension, so "dir.v2/file" is returned unchanged.
		int iDot = path.lastIndexOf(".");
		int iSlash = path.lastIndexOf("/");
		boolean iDotValid = iDot != -1;
		if (iDotValid && (iSlash < 0 || iSlash <= iDot)) {
			return path.substring(0, iDot);
		}
		else {
			return path;
		}
	}
	
	/**
	 * removes all extension levels
	 * returns input if no extension
	 * 
	 * example: path.ext0.ext1 => path
	 */
	public static String removeExtension(String path) {
		// Levels are stripped until none remain. "photo.tar.gz" becomes "photo.tar", then "photo".
		// ".nomedia" becomes "".
		while (hasExtension(path)) {
			path = removeExtensionLevel(path);
		}
		return path;
	}
	

	/**
	 * Returns string with ext instead of current extensions
	 */
	public static String setExtension(String path, String ext) {
		// A leading dot is dropped so that ".png" and "png" give the same result. ext must not be
		// empty.
		if (ext.substring(0, 1).equals(".")) {
			ext = ext.substring(1);			
		}
		
		// Every existing extension is replaced. setExtension("a.tar.gz", "zip") gives "a.zip".
		path = removeExtension(path);
		path += "." + ext;
		
		return path;
	}
	
	/**
	 * extension only, without dot
	 * returns null if no extension
	 */
	public static String getExtension(String path) {
		int start = path.lastIndexOf("/") + 1;
		if (start < 0) start = 0;
		// Leading dots of the base name are skipped, so ".profile" has no extension. The result is
		// everything after the first remaining dot, so "a.tar.gz" gives "tar.gz".
		while ( start < path.length() && path.substring(start, start+1).equals(".")) {
			start ++;
		}
		int indexRelative = path.indexOf(".", start);
		if (indexRelative < 0) {
			return null;
		} 
		else if (indexRelative >= path.length()-1) {
			return null;
		}
		else {
			indexRelative = indexRelative + 1; // dont include dot
			return path.substring(indexRelative);
		}
	}
	
	/**
	 * Gets base name of given path.  
	 * 
	 * does not attempt to understand nor be cohesive with file extensions.
	 * so yes, "/tmp/mystuff.ext.ext" -> "mystuff.ext.ext"
	 * 
	 * /example/name/file.jpg -> file.jpg
	 * file.jpg -> file.jpg
	 * /text.png/file.jpg -> file.jpg
	 */
	public static String getBaseName(String path) {
		// With no slash, lastIndexOf returns -1, so start is 0 and the whole string is returned.
		int start = path.lastIndexOf("/")+1;
		if (start>=0) {
			return path.substring(start);
		}
		else {
			return path;
		}
	}
	
	/**
	 *  Deletes all files in dir with the same base name as name
	 *  regardless of extension
	 *  
	 *  Returns number of deleted files
	 */
	public static int deleteBaseNames(String dir, String name) {
		int count = 0;
		if (name.startsWith("file://")) {
			name = name.substring("file://".length());
		}
		// Matching ignores case and strips only the last extension on both sides. Name "Photo.jpg"
		// deletes "photo.png" and "PHOTO.jpg" but not "photo.v2.jpg".
		BaseNameFilter f = new BaseNameFilter();
		f.setBaseName( BaseNameFilter.removeExtension(name) );
		File[] files = new File(dir).listFiles(f);
		// listFiles is null when dir is not a listable directory. In that case 0 is returned.
		if (files != null) {
			for (File file : files) {
				if (file.delete()) {
					Log.d(TAG, "Deleted " + file.getAbsolutePath());
					count++;
				}
				else {
					Log.d(TAG, "Failed to delete " + file.getAbsolutePath());
				}
			}
		}
		return count;
	}
	public static int deleteBaseNames(String path) {
		File file = new File(path);
		return deleteBaseNames(file.getParent(), file.getName());
	}
	
	/**
	 * Get dir for cache files.
	 * 
	 * simply: if there is sdcard, then use that.  else use internal storage
	 */
	public static File getCacheDir() {
		Context context = AppKeys.getContext();
		// External cache is preferred. Internal cache is used when there is none.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		return dir;
	}

	
  
	public static void cleanCacheDirs() {
		Context context = AppKeys.getContext();
		
        // Each cache dir is removed together with the directory itself. Any exception ends cleanup
        // silently, so an error on internal storage also skips the external cache.
        try {
        	// internal storage
        	File files = context.getCacheDir();
        	if (files != null && files.isDirectory()) {
        		deleteDir(files);
        	}
        	
        	// sdcard
        	files = context.getExternalCacheDir();
        	if (files != null && files.isDirectory()) {
        		deleteDir(files);
        	}
        }
        catch (Exception e) {
        	
        }
	}
	
	/**
	 * deletes dir and everything in it
	 */
	public static boolean deleteDir(File dir) {
		boolean ok=false;
	    if (dir!=null && dir.isDirectory()) {
	        String[] children = dir.list();
	        // Deletion is depth-first and stops at the first child that cannot be deleted. The
	        // result says whether dir itself was removed.
	        for (int i = 0; i < children.length; i++) {
	            ok = deleteDir(new File(dir, children[i]));
	            if (!ok) {
	            	return false;
	            }
	        }
	    }
	    return dir.delete();
	}

	
	/**
	 * Moves file from to to, killing from file in the process.
	 * 
	 *  return true on success, false on failure
	 *  
	 *  not very efficient if it has to copy. 
	 */
	public static boolean moveFile(File from, File to) {
		// A rename is tried first. If it fails, for example across filesystems, the bytes are
		// copied and the source is deleted.
		boolean simpleMoveOK = from.renameTo(to);
		if (simpleMoveOK) {
			return true;
		}
		else {
			FileInputStream fIn = null;
			FileOutputStream fOut = null;
			boolean ok = false;
			try {
				fIn = new FileInputStream(from);
				fOut = new FileOutputStream(to);
	            IOUtils.copy(fIn, fOut);
	            ok = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			IOUtils.closeQuietly(fIn);
            IOUtils.closeQuietly(fOut);
            if (ok) {
             // delete old file
				if( !from.delete() ) {
                    Log.e(TAG, "when moving could not delete file "+from);
                }
            	return true;
            }
			return false;
		}
	}

	/**
	 * Accepts files whose name, minus its last extension, equals the base name, ignoring case.
	 */
	public static class BaseNameFilter implements FileFilter {

		private String baseName;
	    
		
		public static String removeExtension(String path) {
			int iDot = path.lastIndexOf(".");
			// iDot > 0 keeps dot-files whole, so ".nomedia" stays ".nomedia".
			return iDot > 0 ? path.substring(0, iDot): path;
		}
		
		public void setBaseName(String base) {
			// Locale.US keeps lowercasing the same on every device locale.
			baseName = base.toLowerCase(Locale.US);
		}
		
		@Override
	    public boolean accept(File file) {
	        String lowercase = file.getName();
	        if (lowercase != null && lowercase.length()>0) {
		        lowercase = removeExtension(lowercase).toLowerCase(Locale.US);
		        if (lowercase.equals(baseName)) 
		        	return true;
		        else 
		        	return false;
	        }
	        return false;
	    }

	}

	public static class ImageFilter implements FileFilter {

	    public static String getExtension(String filename) {
	    	// Everything up to and including the last dot is removed. With no dot, the whole name
	    	// is returned lowercased.
	    	return filename.replaceAll(".*\\.","").toLowerCase(Locale.US);
	    }
		
	    
		@Override
	    public boolean accept(File file) {
	        String lowercase = file.getName();
	        if (lowercase != null && !lowercase.equals("")) {
		        lowercase = getExtension(lowercase);
		        if (lowercase.equals("png")) 
		        	return true;
		        else if (lowercase.equals("jpg")) 
		        	return true;
		        else if (lowercase.equals("jpeg")) 
		        	return true;
	        }
	        return false;
	    }
		
	}
}
