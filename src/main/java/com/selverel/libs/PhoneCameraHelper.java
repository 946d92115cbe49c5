package com.selverel.libs;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.selverel.utils.ActivityPasser;
import com.selverel.utils.AppKeys;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DialogUtils;
import com.selverel.utils.FilePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidParameterException;

public class PhoneCameraHelper 
{
	private static final String TAG = "PhoneCameraHelper";
	/**
	 * Runs before the constructor body, which overwrites it; the class-name key still gets a
	 * persisted code.
	 */
	public int TAKE_PICTURE = RequestCodes.nextCode(this);
	private long captureTime;
	private Uri imageUri = null;
	Bitmap bitmap = null;
	public int rotateDegrees;
	
	/**
	 * Generates a Phone Camera Helper that needs the key data to get a unique
	 * camera action request code. See {@link RequestCodes} for more info on why.
	 * @param key - the key info for getting the unique camera request code.
	 */
	public PhoneCameraHelper(Object key)
	{
		// The key is this object's class name followed by the part for key, so it is stable across
		// runs; for a plain PhoneCameraHelper it matches getDefaultRequestCodeFor(key).
		TAKE_PICTURE = RequestCodes.nextCode(this, key);
	}
	
	/**
	 * Gets the default Camera Request code for the supplied key object.
	 * @param key - the key info for getting the unique (persistent) camera
	 * request code.
	 * @return The camera Request code.
	 */
	public static int getDefaultRequestCodeFor(Object key)
	{
		return RequestCodes.nextCode(PhoneCameraHelper.class, key);
	}

	/**
	 * Hands the bitmap over and clears the field; a second call returns null.
	 */
	public Bitmap getBitmap()
	{
		Bitmap bm = bitmap;
		bitmap = null;
		return bm;
	}

	public int getInverseRotation()
	{
		return rotateDegrees;
	}
	
	public void setCaptureTime()
	{
		/*
		 * record the time we took the picture, so that orientationHack() can
		 * find it in the media store
		 */
		captureTime = System.currentTimeMillis();	
	}
	
	public void updateImageUri(Intent data)
	{
		// takePhoto always sets imageUri, so the URI in data is then ignored.
		if(imageUri == null)
		{
			if(data != null)
			{
				imageUri = data.getData();
			}

			/*
			 * if for whatever reason the intent defaults failed, do this instead
			 */
			if(imageUri==null || imageUri.toString().length()<=3 ) 
			{
				imageUri = Uri.fromFile(FilePaths.getFile("cam.jpg"));
			}
		}
	}
	
	public boolean takePhoto(Activity activity)
	{
		boolean result = true;
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		File photo = FilePaths.getFile("cam.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
		imageUri = Uri.fromFile(photo);
		
		try 
		{
			activity.startActivityForResult (intent, TAKE_PICTURE);
		}
		catch(Exception e)
		{
			DialogUtils.makeToast("Camera not supported");
			result=false;
		}

		// Recorded even when launching failed; orientationHack uses it as its lower bound.
		setCaptureTime();
		return result;
	}
	
	
	
	/**
	 * Takes ExifInterface constants or plain degrees as stored in the media store; -1, mirrored
	 * and unknown values give 0.
	 */
	public static int rotationDegrees(int ei_orientation)
	{
		int result;
		switch (ei_orientation)
		{
		case -1:
			result = 0;break;
		case ExifInterface.ORIENTATION_ROTATE_180:
		case 180:
			result = 180;break;
		case ExifInterface.ORIENTATION_ROTATE_270:
		case 270:
			result = 270;break;
		case ExifInterface.ORIENTATION_ROTATE_90:
		case 90:
			result = 90;break;
		default:
			result = 0;
		}
		return result;
	}

	/**
	 * Looks up the orientation of the picture just taken in the media store,
	 * matching it by capture time and file size, because on some devices the
	 * EXIF orientation is 0 regardless of the actual image orientation.
	 * 
	 * @param imagePath path of the captured image
	 * @param activity the activity used to query the media store
	 * @return the orientation, or -1 if it could not be found
	 */
	public int orientationHack(String imagePath, Activity activity)
	{
		File imageFile = new File(imagePath);
		long imageLength = imageFile.length();
		int orientation = -1;

		ContentResolver cr = activity.getContentResolver();

		// date_added is in seconds; subtracting one keeps rows from the same second, e.g.
		// captureTime 12,345 ms gives a bound of 11.
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
				MediaStore.Images.ImageColumns.ORIENTATION, MediaStore.Images.ImageColumns.SIZE},
				"date_added>=?",
				new String[]{String.valueOf((captureTime/1000)-1)}, //seconds resolution
				"date_added desc");

		// A captureTime of 0 means setCaptureTime() never ran, so -1 is returned.
		if(cursor!= null && captureTime != 0 && cursor.getCount()!= 0)
		{
			while(cursor.moveToNext())
			{

				long imageFileLength = cursor.getLong(1);
				// Newest rows come first; the first whose size equals the file length wins.
				if(imageFileLength == imageLength)
				{
					orientation = cursor.getInt(0);
					break;
				}
			}
		}
		if(cursor != null)
			cursor.close();

		return orientation;
	}


	private Bitmap decodeFileSmart(File file) throws IOException
	{
		Bitmap theFace = null;
		if(getInverseRotation() != 0)
			 theFace = BitmapUtils.decodeFileWPC(file, null, BitmapUtils.getDefaultMaxPixelCount());
		else
			 theFace = BitmapUtils.decodeFileWPC(file, Bitmap.Config.ARGB_8888, BitmapUtils.getDefaultMaxPixelCount());

		return theFace;
	}
	
	
	/**
	 * degrees is brought into 0..359, e.g. -90 becomes 270. A rotated input is recycled, so only
	 * the returned bitmap may be used.
	 */
	public static Bitmap rotate(Bitmap bitmap, int degrees)
	{
		while (degrees < 0) degrees += 360;
		while (degrees >= 360) degrees -= 360;

		if(degrees == 0 )
			return bitmap; //that was easy!


		if(degrees % 90 != 0)
		{
			throw new InvalidParameterException("degrees = " + degrees + 
					" rotate() only supports multiples of 90");
		}

		if(degrees != 90 && degrees != 180 && degrees != 270) 
			throw new RuntimeException("invalid angle " + degrees + 
					" expected multiple of 90");

		if(bitmap != null )
		{
			int width, height;

			// A quarter turn swaps sides: 400x300 rotated by 90 gives 300x400.
			if(degrees%180 == 0)
			{
				width = bitmap.getWidth();
				height = bitmap.getHeight();
			}
			else
			{
				width = bitmap.getHeight();
				height = bitmap.getWidth();
			}

			final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			final Canvas c = new Canvas(result);

			// Canvas.rotate turns about the origin, moving the image to negative coordinates; this
			// translation brings it back inside.
			if(degrees == 90)
				c.translate(width,0);
			else if(degrees == 180)
				c.translate(width, height);
			else if(degrees == 270)
				c.translate(0, height);


			c.rotate(degrees, 0, 0);

			c.drawBitmap(bitmap, 0, 0, null);
			bitmap.recycle();
			bitmap = result;

		}
		else
		{
			bitmap = null;
			DialogUtils.makeToast("Could not rotate picture");
		}
		return bitmap;
	}
	
	/**
	 * Rotates by a multiple of 90 degrees; when memory runs out the bitmap is
	 * scaled down and the rotation is retried.
	 */
	public static Bitmap rotate(Bitmap inputBitmap, Context context, int degrees)
	{
		while (degrees < 0) degrees += 360;
		while (degrees >= 360) degrees -= 360;

		if(degrees == 0 )
			return inputBitmap; //that was easy!

		if(degrees != 90 && degrees != 180 && degrees != 270) 
			throw new RuntimeException("invalid angle " + degrees + 
					" expected multiple of 90");

		int width, height;
		Bitmap result = null;

		try
		{
			if(inputBitmap != null )
			{

				if(degrees%180 == 0)
				{
					width = inputBitmap.getWidth();
					height = inputBitmap.getHeight();
				}
				else
				{
					width = inputBitmap.getHeight();
					height = inputBitmap.getWidth();
				}
				result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				final Canvas c = new Canvas(result);

				if(degrees == 90)
					c.translate(width,0);
				else if(degrees == 180)
					c.translate(width, height);
				else if(degrees == 270)
					c.translate(0, height);


				c.rotate(degrees, 0, 0);

				c.drawBitmap(inputBitmap, 0, 0, null);
				inputBitmap.recycle();
				inputBitmap = result;
			}
			else
			{
				inputBitmap = null;
				DialogUtils.makeToast("Could not rotate picture");
			}

		}
		catch(OutOfMemoryError e)
		{
			// once the rotated bitmap has been allocated, it is the one scaled down
			if(result != null)
				inputBitmap = result;

			try
			{
				if(inputBitmap.isRecycled())
					Log.e(TAG, "theFace.isRecycled()!!");

				System.gc();

				// Halves the bitmap and retries, which may fail and halve again; an IOException
				// from the temporary file gives null.
				inputBitmap = scaleDown(inputBitmap, context, 2);
				inputBitmap = rotate(inputBitmap, context, degrees);
			}
			catch (IOException e1) { Log.e(TAG, e1.getMessage()); inputBitmap = null; }
		}
		return inputBitmap;
	}

	public static Bitmap scaleDown(Bitmap inputBitmap, Context context, int scaleFactor) throws IOException
	{
		FileOutputStream fos ;
		Bitmap result = null;
		
		Log.d(TAG, "scaleDown = "+scaleFactor);
		// Only factor 2 writes the bitmap to the private file resizingTheFace and recycles it;
		// larger factors only reread that file. The first call must pass 2, and inputBitmap is
		// unused otherwise.
		if( scaleFactor == 2)
		{
			//after this method returns we'll have to recover using decodeStream
			//so we need to write this bitmap to a file for later loading
			fos = context.openFileOutput("resizingTheFace", Context.MODE_PRIVATE); 
			inputBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
			inputBitmap.recycle();
		} 

		inputBitmap = null;
		FileInputStream fis = context.openFileInput("resizingTheFace");

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inSampleSize = scaleFactor;

		// Each OutOfMemoryError retry doubles the sample size: 2, 4, 8, and so on.
		scaleFactor *= 2;
		
		try
		{
			result = BitmapFactory.decodeStream(fis, null, options);
			fis.close();
		}
		catch(OutOfMemoryError e2)
		{
			Log.d(TAG, "handled OutOfMemoryError: " + e2.getMessage() );
			fis.close();
			System.gc();
			result = scaleDown(inputBitmap, context, scaleFactor);
		}
		return result;
	}
	
	
	public static int getEXIFOrientation(String filename)
	{
		int orientation = -1;		
		try 
		{
			ExifInterface exif = new ExifInterface(filename);
			// -1 when the file cannot be read, ORIENTATION_NORMAL when the tag is absent; both map
			// to 0 degrees.
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL  );
		} 
		catch (IOException e) {}

		return orientation;
	}
	
	public static int getEXIFDegrees(String filename)
	{
		return rotationDegrees(getEXIFOrientation( filename));
	}
	
	public static Bitmap rotateByEXIF(Bitmap theBitmap, String imagePath) 
	{
		int degrees = getEXIFDegrees(imagePath);
		if (degrees!=0) {
			theBitmap = rotate(theBitmap, AppKeys.getContext(), degrees);
		}
		return theBitmap;
	}
	
	public static Bitmap decodeFileForIP(String filename) throws IOException
	{
		return decodeFileForIP(filename, BitmapUtils.getDefaultMaxPixelCount());
	}
	
	public static Bitmap decodeFileForIP(String filename, int scaleFactor) throws IOException
	{
		Bitmap theBitmap = BitmapUtils.decodeWPC( filename, Bitmap.Config.ARGB_8888, scaleFactor);
		return rotateByEXIF( theBitmap, filename);
	}

	
	public String getBitmapPath(Activity context, int requestCode, int resultCode, Intent data)
	{
		String filePath = null;
		// Null unless this is the successful camera request; nothing is decoded here.
		if(requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK)
		{
			updateImageUri(data);//always do this

			Uri myImageUri = imageUri;
			filePath = FilePaths.pathFromURI(myImageUri, context);
			Log.d(TAG, "filepath = " + filePath);		
			context.getContentResolver().notifyChange(myImageUri, null);
		}
		return filePath;
	}
	
	public boolean onActivityResult(Activity context, int requestCode, int resultCode, Intent data)
	{
		boolean result = false;

		if(requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK)
		{
			int orientation = -1;
			String orientationString =null;
			updateImageUri(data);//always do this

			Uri myImageUri = imageUri;
			String filePath = FilePaths.pathFromURI(myImageUri, context);
			File theFile = new File(filePath);
			Log.d(TAG, "filepath = " + filePath);		
			context.getContentResolver().notifyChange(myImageUri, null);

			try 
			{
				final ExifInterface exif = new ExifInterface(filePath);   
				// Skipped if the ExifInterface cannot be opened, leaving -1, so no rotation. The
				// media store gives degrees and EXIF a constant; rotationDegrees accepts both.
				orientation = orientationHack(filePath, context);

				// fall back on the EXIF orientation when the media store lookup fails
				if(orientation <=0)
					orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

				orientationString = exif.getAttribute(ExifInterface.TAG_ORIENTATION);

			} 
			catch (IOException e) {}

			if(orientationString == null)
				orientationString = "(null)";

			/*
			 * Convert from Exif landscape value constant to 0 to 360 degrees
			 */
			rotateDegrees = rotationDegrees(orientation);
			Log.d(TAG,"rotate orientation " + orientation + " = " + orientationString);
			Log.d(TAG,"photo is rotated by " + rotateDegrees);

			try
			{
				// Stays in the field, unrotated, until getBitmap() takes it.
				bitmap = decodeFileSmart(theFile);
				if(bitmap != null)
					result = true;
			}
			catch(Exception e)
			{
				Toast.makeText(context, "Failed to load", Toast.LENGTH_SHORT).show();
				Log.e("Camera", e.toString());
			}

		}
		return result;
	}
	
	public boolean doActivityResult(Activity context, int requestCode, int resultCode, Intent data, Intent nextActivity)
	{
		Bitmap bitmap = getBitmap(context, requestCode, resultCode, data);
		boolean result = false;
		if(bitmap != null)
		{
			// The image bitmap is already rotated by getInverseRotation() degrees; rotate still
			// carries that value.
			ActivityPasser.put("image", bitmap);
			ActivityPasser.put("rotate", getInverseRotation());
			context.startActivity(nextActivity);
			result = true;
		}
		
		return result;
	}
	
	public Bitmap getBitmap(Activity context, int requestCode, int resultCode, Intent data)
	{
		Bitmap bitmap = null;
		if(onActivityResult(context, requestCode,  resultCode,  data))
		{
			bitmap = getBitmap();
			bitmap = rotate( bitmap, context, getInverseRotation());
		}
		return bitmap;
	}
}
