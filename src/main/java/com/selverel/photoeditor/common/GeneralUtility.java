package com.selverel.photoeditor.common;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.selverel.math.MFRect;
import com.selverel.utils.AppKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class GeneralUtility {
	private static String TAG = "GeneralUtility";

	/**
	 * A missing or empty folder returns null, after logging. An IOException from the listing
	 * becomes a RuntimeException.
	 */
	public static String[] loadFilenamesFromAssetFolder(String path) {
		LUri folder = new LUri(path);
		String[] assetList = null;

		try {
			assetList = folder.list();
		} catch (IOException e) {
			throw new RuntimeException("Could not load files from folder: " + path);
		}

		if(assetList == null) {
			Log.e(TAG, "could not load "+path);
		}

		return assetList;
	}

	/**
	 * Loads all the filenames in a folder of a certain file extension. Extension should not
	 * include the dot.
	 *
	 * @param path path to the folder in the assets directory to load file names from
	 * @param extensions file extensions to allow into the resulting array (don't include dot)
	 */
	public static String[] loadFilenamesFromAssetFolder(String path, String[] extensions) {
		// A null listing gives a null result. Files that exist but none of which match give an
		// empty array.
		String[] allFiles = loadFilenamesFromAssetFolder(path);
		ArrayList<String> filtered = new ArrayList<String>();

		String[] array;
		if(allFiles == null) {
			array = null;
		} else {
			for( String s: allFiles ) {
				// The extension is lower-cased with Locale.US so that locale case rules do not
				// change it, but the entries in extensions are not lower-cased, so they must be
				// given in lower case. A name with no dot is compared whole.
				String ext = s.substring(s.lastIndexOf(".")+1).toLowerCase(Locale.US);
				for( String allowed_ext: extensions ) {
					if( ext.equals(allowed_ext) ) {
						filtered.add( s );
						break;
					}
				}
			}
			array = new String[filtered.size()];
			filtered.toArray( array );
		}
		return array;
	}

	/**
	 * path is used as given, so a trailing slash produces "//" in the result.
	 */
	public static String[] loadFilepathsFromAssetFolder(String path) {
		String[] filenames = loadFilenamesFromAssetFolder(path);
		String[] filepaths;
		if(filenames == null) {
			filepaths = null;
		} else {
			int length = filenames.length;
			filepaths = new String[length];

			for(int i = 0; i< length; i++) {
				filepaths[i] = path + "/" + filenames[i];
			}
		}
		return filepaths;
	}

	/**
	 * Loads all the filepaths matching the given filter into a String array
	 *
	 * @param path path to the folder in the assets directory to load file names from
	 * @param extensions Allowed extensions, to be in a list it must have one of these
	 */
	public static String[] loadFilepathsFromAssetFolder(String path, String[] extensions) {
		String[] filenames = loadFilenamesFromAssetFolder(path, extensions);
		String[] filepaths;
		if(filenames == null) {
			filepaths = null;
		} else {
			int length = filenames.length;
			filepaths = new String[length];

			for(int i = 0; i< length; i++) {
				filepaths[i] = path + "/" + filenames[i];
			}
		}
		return filepaths;
	}

	/**
	 * Returns index of first occurrence of s in array or -1 if s isn't in array.
	 *
	 * @param s    string to search for in array
	 */
	public static int stringArrayContains(String[] array, String s) {
		// s must not be null. Null entries in the array are fine.
		int currIndex = 0;
		for( String arrayItem: array ) {
			if( s.equals( arrayItem ) ) return currIndex;
			currIndex++;
		}
		return -1;
	}

	/**
	 * Builds an RGB_565 bitmap of a horizontal hue spectrum with brightness rising downwards.
	 *
	 * @param hsvS	value of s in hsv,used to determine brightness of colors
	 */
	public static Bitmap getColorSpectrumBitmap( int width, int height, float hsvS ) {
		return Bitmap.createBitmap(getColorSpectrumPixels(width, height, hsvS), width, height, Bitmap.Config.RGB_565);
	}

	/**
	 * Pixels are row-major. Hue comes from x, saturation is fixed at hsvS, and value rises from 0
	 * on the top row toward, but never reaching, 1. With height 100, row 50 has value 0.5.
	 */
	public static int[] getColorSpectrumPixels(int width, int height, float hsvS ) {
		int pixels[] = new int[width * height];
		int currX=0, currY=0;
		int currPixel = 0;
		for( currY=0; currY<height; currY++ ) {
			for( currX=0; currX<width; currX++ ) {
				int R = getRed( currX, width );
				int G = getGreen( currX, width );
				int B = getBlue( currX, width );

				float[] hsv = new float[3];
				Color.RGBToHSV( R, G, B, hsv );
				hsv[1] = hsvS;
				hsv[2] = (float)currY/(float)height;

				pixels[currPixel] = Color.HSVToColor(hsv);

				currPixel++;
			}
		}

		return pixels;
	}

	/**
	 * These three ramps sweep the hue red, yellow, green, cyan, blue, magenta and back to red
	 * across the width. For width 600, blue is 0 below x=200, rises over 200 to 300, stays at 255
	 * until 500, then falls to 0 at 600.
	 */
	public static int getBlue( int x, int width ) {
		int turnOnBeg = width/3;
		int turnOnEnd = width/2;
		int turnOffBeg = width - width/6;
		if( x < turnOnBeg ) {
			return 0;
		} else if( x < turnOnEnd ) {
			return interpolate( x, turnOnBeg, 0, turnOnEnd, 255 );
		} else if( x < turnOffBeg ) {
			return 255;
		} else {
			return interpolate( x, turnOffBeg, 255, width, 0 );
		}
	}

	public static int getGreen( int x, int width ) {
		int turnOnBeg = width/6;
		int turnOnEnd = width/2;
		int turnOffBeg = width - width/3;
		if( x < turnOnBeg ) {
			return interpolate( x, 0, 0, turnOnBeg, 255 );
		} else if( x < turnOnEnd ) {
			return 255;
		} else if( x < turnOffBeg ) {
			return interpolate( x, turnOnEnd, 255, turnOffBeg, 0 );
		} else {
			return 0;
		}
	}

	public static int getRed( int x, int width ) {
		int turnOnBeg = width/6;
		int turnOffBeg = width/3;
		int turnOnEnd = width - width/3;
		int turnOffEnd = width - width/6;
		if( x < turnOnBeg ) {
			return 255;
		} else if( x < turnOffBeg ) {
			return interpolate( x, turnOnBeg, 255, turnOffBeg, 0 );
		} else if( x < turnOnEnd ) {
			return 0;
		} else if( x < turnOffEnd ) {
			return interpolate( x, turnOnEnd, 0, turnOffEnd, 255 );
		} else {
			return 255;
		}
	}

	/**
	 * Linear map, truncated toward zero. xEnd must differ from xBeg. For example, interpolate(250,
	 * 200, 0, 300, 255) = 127.
	 */
	public static int interpolate( int x, int xBeg, int yBeg, int xEnd, int yEnd ) {
		double percentage = (double)(x-xBeg)/(xEnd-xBeg);
		return (int)(yBeg + percentage*(yEnd-yBeg));
	}

	/**
	 * Calculates the height of the text to be displayed.
	 * @param mPaint Paint object used to draw text
	 * @return Height of the text in pixels
	 */
	public static int getTextHeight(Paint mPaint) {
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float descent = fm.descent;
		// FontMetrics.ascent is negative because it lies above the baseline, so it is negated
		// before adding.
		float ascent = -fm.ascent;
		return (int)(descent+ascent);
	}

	/**
	 * Calculates the ascent height of the text to be displayed.
	 * The ascent is measured from the bottom of an uppercase letter to the
	 * baseline.
	 * @param mPaint Paint object used to draw text
	 * @return Height of ascent of characters in pixels
	 */
	public static int getTextAscent(Paint mPaint) {
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		float ascent = -fm.ascent;
		return (int)ascent;
	}


	/**
	 * Inefficiently convert an int array segment to a float array.
	 */
	public static float[] convertIntToFloat( int[] srcArray, int startIndex, int length ) {
		// startIndex + length must not exceed srcArray.length.
		float[] floatArray = new float[length];
		for( int i=0; i<length; i++ ) {
			floatArray[i] = srcArray[i+startIndex];
		}
		return floatArray;
	}

	public static RectF convertMFRectToRectF( MFRect rect ) {
		return new RectF(rect.x, rect.y, rect.right(), rect.bottom());
	}

	public static String getStringFromResources( int id ) {
		return AppKeys.getContext().getResources().getString(id);
	}

	public static double getAspectRatio( Bitmap bmp ) {
		return (double)bmp.getWidth()/bmp.getHeight();
	}

	public static void expandRectF( RectF rect, float amount ) {
		// Each side moves out by (amount-1) times the full width or height. amount 1.5 turns a
		// rect 100 wide into one 200 wide, and values below 1 shrink it.
		float extraX = (amount-1)*rect.width();
		float extraY = (amount-1)*rect.height();
		rect.left = rect.left - extraX;
		rect.top = rect.top - extraY;
		rect.right = rect.right + extraX;
		rect.bottom = rect.bottom + extraY;
	}

	/**
	 * destRect may be rectA or rectB, because all four bounds are read before any is written.
	 */
	public static void getRectFUnion( RectF rectA, RectF rectB, RectF destRect ) {
		float left = Math.min( rectA.left, rectB.left );
		float top = Math.min( rectA.top, rectB.top );
		float right = Math.max( rectA.right, rectB.right );
		float bottom = Math.max( rectA.bottom, rectB.bottom );
		destRect.left = left;
		destRect.top = top;
		destRect.right = right;
		destRect.bottom = bottom;
	}

	public static void emptyRect( RectF rect ) {
		rect.left = 0.0f;
		rect.top = 0.0f;
		rect.right = 0.0f;
		rect.bottom = 0.0f;
	}
}
