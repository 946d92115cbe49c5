/*
 * An HTTP client for an image-processing service, shared through a lazily created singleton from
 * getShared. It fetches strings and bitmaps, posts bitmaps as multipart form data, and sends
 * tracking requests on background threads. doBitmap chains uploadBitmap, which stores the
 * comma-separated reply in imageId and imData, with modifyBitmap, which builds a request from
 * those fields and then downloads the resulting JPEG. featureDetect posts a JPEG and parses
 * space-separated integers, optionally downscaling first and scaling the numbers back.
 * cancelConnection can be called from another thread to close the stream that httpGetBitmap
 * publishes in cancelStream while it decodes.
 */
package com.selverel.libs.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import com.selverel.utils.Timer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

public class MFClient
{
	private static final String TAG = "MFClient";
	public static final String mainServer = "http://api0.example/api/assign.php?scale=1";
	public static final String key = "key=YOUR_API_KEY";
	
	static final String featureDetectUrl = "http://features.example/regservice.php?psx=24";
	
	/**
	 * The singleton returned by getShared, created on its first call.
	 */
	public static MFClient client = null;
	/**
	 * Adds 7 to tracker, so tracker 1 sends tracker=8, and fetches the URL on a new thread through
	 * TrackRunnable, so the caller never blocks and both the response and any failure are
	 * discarded.
	 */
	public static void track(int tracker)
	{
		TrackRunnable trackRun = new TrackRunnable();
		trackRun.url = "http://tracking.example/api/track.php?key=YOUR_TRACKING_KEY&android=1&tracker=" + (tracker + 7);
		new Thread(trackRun).start();
	}
	
	public static MFClient getShared()
	{
		if(client == null)
		{
			client = new MFClient();
			client.init();
		}
		// Later calls run init again while needsInit is true, and doBitmap sets it after any
		// failure, so the next getShared retries init.
		if(client.needsInit)
		{
			client.init();
		}
		return client;
	}
	
	public String serverUrl;
	public String serverAddress;
	/**
	 * Filled by uploadBitmap: imData holds every comma-separated reply field and imageId the first
	 * one, and both go back to null when the reply has fewer than five fields.
	 */
	public String imageId = null;
	public String[] imData = null;
	public boolean needsInit = true;
	/**
	 * Holds the buffered stream only while httpGetBitmap decodes, guarded by this object's
	 * monitor, so cancelConnection can close it from another thread.
	 */
	public InputStream cancelStream = null;
	
	/**
	 * Joins the lines with no separator, so "a\nb" becomes "ab", returns null rather than partial
	 * text on an IOException, and leaves the stream open for the caller to close.
	 */
	public String stringFromStream(InputStream is)
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder total = new StringBuilder();
		String line = null;
		try
		{
			while ((line = reader.readLine()) != null) {
				total.append(line);
			}
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
			total = null;
		}
		
		return total != null ? total.toString() : null;
	}
	
	public Bitmap httpGetBitmap(String surl)
	{
		URI urlUri = null;
		Bitmap returnBitmap = null;
		try
		{
			// A URISyntaxException leaves urlUri null, which is logged below and yields a null
			// bitmap.
			urlUri = new URI(surl);
		}
		catch(URISyntaxException e)
		{
		}
		if(urlUri == null)
		{
			Log.d(TAG, "error: could not make uri [" + surl + "]");
		}
		else
		{
			InputStream inputStream = null;
			BufferedInputStream bis = null;
			// set when the connection could not be opened; the bitmap is then not decoded
			boolean canceled = false;
			boolean interrupted = false;
			try
			{
				URL url = urlUri.toURL();
				URLConnection urlConnection = url.openConnection();
				// Both timeouts are in milliseconds, so connecting and each read may wait up to 30
				// seconds.
				urlConnection.setReadTimeout(30000);
				urlConnection.setConnectTimeout(30000);
				urlConnection.connect();
				inputStream = urlConnection.getInputStream();
				bis = new BufferedInputStream(inputStream, 8192);
			}
			catch (MalformedURLException mue)
			{
				canceled = true;
			}
			catch(IOException e)
			{
				canceled = true;
			}
			catch(Exception e)
			{
				canceled = true;
			}
			// Thread.interrupted clears the flag while testing it, so an interrupt during connect
			// skips decoding and the method returns null.
			interrupted = Thread.interrupted();
			if(!interrupted && !canceled)
			{
				// The stream is published before decoding so cancelConnection can close it while
				// decodeStream is still reading from it.
				synchronized(this)
				{
					cancelStream = bis;
				}
				BitmapFactory.Options options = new BitmapFactory.Options(); 
				// ARGB_8888 with inScaled off keeps full colour and the pixel size the server
				// sent, with no density scaling.
				options.inPreferredConfig = Bitmap.Config.ARGB_8888; 
				options.inScaled = false; 
				returnBitmap = BitmapFactory.decodeStream(bis,null,options);
			}
			try
			{
				if(bis != null)
				{
					bis.close();
				}
				if(inputStream != null)
				{
					inputStream.close();
				}
			}
			catch(IOException e)
			{
			}
			catch(Exception e)
			{
			}
			// Cleared after closing so a later cancelConnection finds no stream and does nothing.
			synchronized(this)
			{
				cancelStream = null;
			}
		}
		return returnBitmap;
	}
	
	/**
	 * Does nothing when no download is in progress; errors from close are ignored.
	 */
	public void cancelConnection()
	{
		synchronized(this)
		{
			if(cancelStream != null)
			{
				try
				{
					cancelStream.close();
				}
				catch(Exception e)
				{
				}
			}
		}
	}
	
	/**
	 * Unlike httpGetBitmap this sets no timeouts; a bad URI or any IOException yields null.
	 */
	public String httpGetString(String surl)
	{
		String returnString = null;
		URI urlUri = null;
		try
		{
			urlUri = new URI(surl);
		}
		catch(URISyntaxException e)
		{
		}
		if(urlUri == null)
		{
			Log.d(TAG, "error: could not make uri [" + surl + "]");
		}
		else
		{
			InputStream inputStream = null;
			try
			{
				URL url = urlUri.toURL();
				URLConnection urlConnection = url.openConnection();
				urlConnection.connect();
				inputStream = urlConnection.getInputStream();
				returnString = stringFromStream(inputStream);
			}
			catch (MalformedURLException mue)
			{
			}
			catch(IOException e)
			{
			}
			try
			{
				if(inputStream != null)
				{
					inputStream.close();
				}
			}
			catch(IOException e)
			{
			}
		}
		return returnString;
	}
	
	/**
	 * Starts true, so waitForInit blocks until init has run at least once, which getShared does
	 * when it first creates the client.
	 */
	public boolean initing = true;
	public boolean isIniting()
	{
		synchronized(this)
		{
			return initing;
		}
	}
	/**
	 * Returns true and clears needsInit only when a server URL has been built. When serverAddress
	 * stays null, init clears initing and returns false, and needsInit keeps its old value.
	 */
	public boolean init()
	{
		boolean returnValue = false;
		synchronized(this)
		{
			initing = true;
			serverAddress = null;
			serverUrl = null;
			// no server is assigned, so the client stays uninitialised
			serverAddress = null;
			if(serverAddress == null)
			{
				initing = false;
			}
			else
			{
				serverUrl = "http://" + serverAddress + "/api";
				initing = false;
				if(serverUrl == null)
				{
					needsInit = true;
				}
				else
				{
					returnValue = true;
					needsInit = false;
				}
			}
		}
		return returnValue;
	}
	/**
	 * Polls every 100 ms, ignores interrupts and always returns true once initing is false.
	 */
	public boolean waitForInit()
	{
		while(isIniting())
		{
			try
			{
				Thread.sleep(100);
			}
			catch(InterruptedException ie)
			{
			}
		}
		return true;
	}
	
	public String getServerUrl()
	{
		waitForInit();
		synchronized(this)
		{
			return serverUrl;
		}
	}
	
	public String getServerAddress()
	{
		waitForInit();
		synchronized(this)
		{
			return serverAddress;
		}
	}
	/**
	 * Writes a single multipart part: a boundary line, a header naming the field "files", a blank
	 * line, JPEG bytes at quality 90, then the closing "--*****--". Any exception returns null.
	 */
	public String uploadBitmapToUrl(Bitmap image, String url)
	{
		HttpURLConnection connection = null;
		DataOutputStream outputStream = null;
		String lineEnd = "\r\n";
		String twoHyphens = "--";
		String boundary =  "*****";
		
		String uploadUrl = url;
		
		Log.d(TAG, "url = " + uploadUrl);
		String returnResult = null;
		try
		{
			URL url2 = new URL(uploadUrl);
			connection = (HttpURLConnection) url2.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			
			connection.setRequestMethod("POST");
			
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			
			outputStream = new DataOutputStream( connection.getOutputStream());
			
			outputStream.writeBytes(twoHyphens + boundary + lineEnd);
			outputStream.writeBytes("Content-Disposition: form-data; name=\"files\"; filename=\"" +"file1.jpeg" +"\"" + lineEnd);
			outputStream.writeBytes(lineEnd);
			
			image.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
			
			outputStream.writeBytes(lineEnd); 
			outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
			
			// getResponseCode sends the request and blocks until the reply arrives, so the timer
			// measures the server's turnaround.
			Timer nTimer = new Timer();
			int serverResponseCode = connection.getResponseCode();
			String serverResponseMessage = connection.getResponseMessage();
			Log.d(TAG, "Server Response took " + nTimer.seconds() + " seconds");
	    	Log.d(TAG, "response code: " + serverResponseCode);
	    	Log.d(TAG, "response message: " + serverResponseMessage);
	    	
	    	InputStream fis = connection.getInputStream();
	    	returnResult = stringFromStream(fis);
	    	
	    	Log.d(TAG, "rr=" + returnResult);
	    	
			outputStream.flush();
			outputStream.close();
		}
		catch(Exception ex)
		{
			Log.d(TAG, "failed to send bitmap");
			returnResult = null;
		}
		return returnResult;
	}
	/**
	 * Uses the same framing as uploadBitmapToUrl with the field "Filedata" and a PNG body, and
	 * returns true only when the reply has at least five comma-separated fields.
	 */
	public boolean uploadBitmap(Bitmap image)
	{
		HttpURLConnection connection = null;
		DataOutputStream outputStream = null;
		String lineEnd = "\r\n";
		String twoHyphens = "--";
		String boundary =  "*****";
		
		String uploadUrl = getServerUrl() + "/register.php?" + key + "&Filedata=1";
		
		Log.d(TAG, "url = " + uploadUrl);
		boolean returnBool = false;
		try
		{
			URL url2 = new URL(uploadUrl);
			connection = (HttpURLConnection) url2.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			
			connection.setRequestMethod("POST");
			
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			
			outputStream = new DataOutputStream( connection.getOutputStream());
			
			outputStream.writeBytes(twoHyphens + boundary + lineEnd);
			outputStream.writeBytes("Content-Disposition: form-data; name=\"Filedata\"; filename=\"" +"file.png" +"\"" + lineEnd);
			outputStream.writeBytes(lineEnd);
			
			image.compress(Bitmap.CompressFormat.PNG, 89, outputStream);
			
			outputStream.writeBytes(lineEnd); 
			outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
			
			int serverResponseCode = connection.getResponseCode();
			String serverResponseMessage = connection.getResponseMessage();
	    	Log.d(TAG, "response code: " + serverResponseCode + "\nhaha\nblabla");
	    	Log.d(TAG, "response: " + serverResponseMessage);
	    	
	    	InputStream fis = connection.getInputStream();
	    	String rs = stringFromStream(fis);
	    	// A reply such as "abc,10,20,30,40" gives imageId "abc" and five fields, which passes
	    	// the check below; a null reply throws here and the catch returns false.
	    	String[] split = rs.split(",");
	    	imageId = split[0];
	    	imData = split;
	    	Log.d(TAG, "rr=" + rs);
	    	
			outputStream.flush();
			outputStream.close();
			// With fewer than five fields coords would index past the end, so the partial state is
			// cleared.
			if(imData.length < 5)
			{
				returnBool = false;
				imageId = null;
				imData = null;
			}
			else
			{
				returnBool = true;
			}
		}
		catch(Exception ex)
		{
			Log.d(TAG, "failed to send bitmap");
			returnBool = false;
		}
		return returnBool;
	}
	
	/**
	 * The reply "12 34 56 78" becomes [12, 34, 56, 78]; any non-numeric part or a null reply gives
	 * null.
	 */
	public int[] featureDetect(Bitmap image)
	{
	    int [] face = null;
		String result = uploadBitmapToUrl(image, featureDetectUrl);
		Log.d(TAG, "got string '" + result + "'");
		if(result != null)
		{
			String[] parts = result.split(" ");
			face = new int[parts.length];
			try
			{
				for(int iii = 0; iii < face.length; iii++)
				{
					face[iii] = Integer.parseInt(parts[iii]);
				}
			}
			catch(Exception e)
			{
				face = null;
			}
		}
		
		return face;
	}
	
	/**
	 * Downscales only when the bitmap is wider than maxWidth, and a maxWidth of 0 or less means no
	 * scaling. A 1000x800 image with maxWidth 500 is drawn at 500x400 with scale 2.0, so a
	 * returned 100 becomes 200. Every value is multiplied by the one width-based factor, since the
	 * height keeps the same ratio apart from rounding down.
	 */
	public int[] featureDetect(Bitmap nBitmap, int maxWidth)
	{
		int[] retval = null;
		if(nBitmap == null)return null;
		int w = nBitmap.getWidth();
		int h = nBitmap.getHeight();
		if(w>0 && h>0)
		{
			int scaleToWidth = maxWidth > 0 ? maxWidth : w;
			if(w > scaleToWidth)
			{
				int imageWidth = w;
				int imageHeight = h;
				int newWidth = scaleToWidth;
				int newHeight = (int)(((double)imageHeight/(double)imageWidth)*newWidth);
				
				double scale = ((double)imageWidth/newWidth);
				
				int[] facef = null;
				// RGB_565 uses half the memory of ARGB_8888 and has no alpha, which the JPEG
				// upload would not keep anyway.
				Bitmap scaledBitmap=Bitmap.createBitmap(newWidth,newHeight,Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(scaledBitmap);
				// The null source rect draws the whole bitmap stretched into the destination rect.
				canvas.drawBitmap(nBitmap, null, new Rect(0, 0, newWidth, newHeight), null);
				facef = featureDetect(scaledBitmap);
				if(facef != null)
				{
					// map the detected coordinates back to the original size
					for(int fff = 0; fff < facef.length; fff++)
					{
						facef[fff] = (int)(facef[fff] * scale);
					}
					retval = facef;
				}
			}
			else
			{
				retval = featureDetect(nBitmap);
			}
		}
		return retval;
	}
	
	/**
	 * Needs a successful uploadBitmap first, because imData must hold at least five fields.
	 */
	public String coords()
	{
		return imData[1] + "," + imData[2] + "," + imData[3]+ "," + imData[4];
	}
	
	/**
	 * The text reply is used as a file name, so a reply "x1" is fetched from the server URL plus
	 * "/img/x1.jpg"; a null reply becomes the name "null".
	 */
	public Bitmap modifyBitmap()
	{
		String url = getServerUrl() + "/modify.php?" + key;
		url += "&id=" + imageId;
		url += "&coords=" + coords();
		url += "&facelift=10";
		url += "&compression=85";
		Log.d(TAG, "url = [" + url + "]");
		String filename = httpGetString(url);
		return httpGetBitmap(getServerUrl() + "/img/" + filename+".jpg");
	}
	
	/**
	 * Upload must succeed before modify runs, and either failure sets needsInit so the next
	 * getShared re-runs init.
	 */
	public Bitmap doBitmap(Bitmap image)
	{
		Bitmap returnBitmap = null;
		if(uploadBitmap(image))
		{
			returnBitmap = modifyBitmap();
			if(returnBitmap == null)
			{
				Log.d(TAG, "could not modify bitmap");
				needsInit = true;
			}
		}
		else
		{
			needsInit = true;
		}
		return returnBitmap;
	}
	
	/**
	 * url must be set before the thread starts; every exception from the fetch is swallowed.
	 */
	public static class TrackRunnable implements Runnable
	{
		public String url;
		public TrackRunnable()
		{
			
		}
		
		@Override
		public void run()
		{
			try
			{
				MFClient.getShared().httpGetString(url);
			}
			catch(Exception e)
			{
				
			}
		}
	}
	
	/**
	 * Each constant carries a fixed integer code, exposed both as the public final field and
	 * through getCode.
	 */
	public enum Tracking
	{
		TRACK_START(35000000),
		TRACK_VIDEO(35000001),
		TRACK_CAMERA(35000002),
		TRACK_ALBUM(35000003),
		TRACK_FBUPLOAD(35000004),
		TRACK_EMAIL(35000005),
		TRACK_SAVE(35000006),
		TRACK_FACEBOOK(35000007);
		
		public final int code;
		Tracking(int code)
		{
			this.code = code;
		}
		
		public int getCode()
		{
			return code;
		}
	}
}
