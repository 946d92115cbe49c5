/*
 * Fetches remote content in two ways. downloadBitmap copies a uri into a cache file named by id
 * and returns its path, retrying through recursion. downloadString reads a url's lines as UTF-8
 * under a timeout: begin posts a TimeOutRunner on the main handler, whose run calls timedOut to
 * flag and interrupt the working thread, and end removes it. curThread and didTimeout are shared
 * by these methods under the instance lock, and each begin must be matched by exactly one end.
 */
package com.selverel.libs.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.selverel.libs.utils.ThreadUtils;
import com.selverel.utils.AppKeys;
import com.selverel.utils.FilePaths;
import com.selverel.utils.GalleryUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class Downloader {
	
	/*
	 * Downloads a bitmap and return the local path
	 */
	public static String downloadBitmap(String id, Uri uri, int retry) {
		File cacheDir = FilePaths.getCacheDir();
		Context context = AppKeys.getContext();
		String ans = null;
				
		// An interrupted calling thread skips all work and gets null.
		if (!Thread.currentThread().isInterrupted()) {
			if (!cacheDir.exists())
				cacheDir.mkdirs();
		
			File myFile = new File(cacheDir, id);
	
	        if (retry < 0) throw new IndexOutOfBoundsException("retry is negative? " + retry);

	        try {
	        	InputStream infoReader = null;
	        	 
	        // gallery content uris are read through the content resolver
	    	if (uri.toString().startsWith("content://com.google.android.gallery3d") ||
	    		uri.toString().startsWith("content://com.android.gallery3d.provider"))
	        {
				infoReader = context.getContentResolver().openInputStream(uri);	        	
	        } else {
	        	URL url = new URL(uri.toString());
	        	
	            infoReader = url.openStream();
	        }
	
	        OutputStream output = new FileOutputStream(myFile);
	
	        try {
	        	IOUtils.copy(infoReader, output);
	        
	        	output.close();
	        } finally {
	        	IOUtils.closeQuietly(output);
	        	IOUtils.closeQuietly(infoReader);
	        }
	        ans = myFile.getAbsolutePath();
	                    
	        } catch (FileNotFoundException e) {
	        	// A missing file uses up the budget faster than other IO errors. With no
	        	// alternative uri, retry 4 recurses as 2, 1, then 0, and at 0 this throws. A found
	        	// alternative gets a single try with retry 0.
	        	if (retry == 0) throw new RuntimeException("file not found " +uri.toString(),e);
	
	        	// it's possible this is a picasa photo
	        	Uri picasaUri = GalleryUtils.alternativePicasaUri(uri);
	        	
	        	if (picasaUri != null)
	        		ans = downloadBitmap(id, picasaUri, 0);
	        	else
	        		ans = downloadBitmap(id, uri, retry/2);
	        	
	        } catch (MalformedURLException e) {
	        	throw new RuntimeException("Malformed " + uri.toString(),e);
	        } catch (IOException e) {
	        	// Other IO errors count down by one and end in a null result, not an exception,
	        	// once retry reaches 0.
	        	if (retry > 0) {
	        		ans = downloadBitmap(id, uri, retry - 1);
	        	}
	
	        }
		}
        
        
		return ans;
	}
	
	
	// Download a string
	Handler handler = ThreadUtils.getMainHandler();    
    Thread curThread = null;    
    boolean didTimeout = false;
    /**
     * One value serves as the handler delay and as both the connect and read timeouts.
     */
    int timeOutMillis = 10000;
    
    
    /**
     * Holds this Downloader, so a run on the main handler reaches timedOut on this instance.
     */
    TimeOutRunner timeOutRunner = new TimeOutRunner(this);
    
    
    static URL makeURL(String name) {
    	try {
			return new URL(name);
		} catch (MalformedURLException e) {
			throw new RuntimeException("malformed url: " + name, e);
		}
	}
    
    
    List<String> downloadString_(String url_str) 
    {
    	List<String> ans = null;
		URL url = makeURL(url_str);
		
		// begin() comes before connecting so the timeout also covers it. Every path below calls
		// end(). An interrupt does not wake a blocked socket, so the connection gets the same timeout.
		begin();
		InputStream infoReader = null;		
		try {
			URLConnection connection = url.openConnection();
			connection.setConnectTimeout(timeOutMillis);
			connection.setReadTimeout(timeOutMillis);
			infoReader = connection.getInputStream();	
			
			// If the timeout fired while connecting, the stream is dropped and null is returned,
			// which downloadString treats as a failed attempt.
			if (didTimeout) {
				IOUtils.closeQuietly(infoReader);
				end();
			} else {
				ans = IOUtils.readLines(infoReader, "UTF-8");
				end();
				IOUtils.closeQuietly(infoReader);				
			}							
			
		} catch (IOException e) {
			e.printStackTrace();			
			IOUtils.closeQuietly(infoReader);
			end();			
		}
		
		return ans;
    }
        
    
    void begin() 
    {
    	synchronized (this) {
    		// A second download on the same instance while one is running fails here, before
    		// curThread is touched.
    		if (curThread != null) throw new RuntimeException("one at a time only");
        	curThread = Thread.currentThread();    	
        	
        	didTimeout = false;
        	
        	handler.postDelayed(timeOutRunner, timeOutMillis);    		
		}
    }
    
    
    void end() 
    {
    	synchronized (this) {
    		if (curThread != null) {
    			curThread = null;    
	        	handler.removeCallbacks(timeOutRunner);
	        	
	        	if (didTimeout) {
	        		// Clears the interrupt flag that timedOut set on this same thread, so the
	        		// caller is not left interrupted after the download.
	        		Thread.interrupted();
	        	}
	        	didTimeout = false;
    		} else {
    			throw new RuntimeException("was it doing something?");
    		}
    	}
    }
    
    
    /*
     * Download the lines found at a url
     */
    public List<String> downloadString(String url_str) 
    {
    	return downloadString(url_str, 3);
    }
    
    
    public List<String> downloadString(String url_str, int retry) 
    {
    	List<String> ans = null;
    	
    	// retry counts attempts, not extra ones: 3 means at most three calls, and 0 returns null
    	// at once.
    	for (int i = 0; i < retry; i++) {
    		ans =  downloadString_(url_str);
    		if (ans != null) return ans;
    	}
    	
    	return ans;
    }
    
    
    public void timedOut() 
    {
    	synchronized (this) {
    		// Runs on the handler's thread. downloadString_ reads the flag after connecting, and
    		// begin and end reset it.
    		didTimeout = true;
    		if (curThread != null) {
    			curThread.interrupt();
    		}
		}
    	
    }
	
}
