package com.selverel.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.util.Log;

import com.selverel.math.MFRect;

public class FaceDetectorUtils {
	private static final String TAG = "FaceDetectorUtils";      

	// Face detector only works with images of even width
	public static Bitmap getSuitableBitmap(Bitmap inputImg) {
		// Always returns a new RGB_565 bitmap and leaves the input untouched, so the caller may
		// recycle the result.
		Bitmap tempBmp = null;

		// Convert the image to Bitmap with width = even
		if ((inputImg.getWidth() & 1) == 1)
		{
			// The width of the image has to be even for FaceDetector.findFaces() method to work.
			// Since the width of image is odd, the last pixel column is dropped.
			tempBmp = Bitmap.createBitmap(inputImg.getWidth() - 1, inputImg.getHeight(), Bitmap.Config.RGB_565);				
			// Drawing at 0,0 into a bitmap one pixel narrower clips the last column. A width of
			// 641 becomes 640.
			Canvas canvas = new Canvas(tempBmp);						
			canvas.drawBitmap(inputImg, 0, 0, null);
		} else
		{
			// The width of the image is perfect. No modifications needed, just convert it to RGB_565 bitmap
			tempBmp = inputImg.copy(Bitmap.Config.RGB_565, true);
		}

		return tempBmp;
	}   
	
	public static FaceDetector.Face[] faceDetect(Bitmap bmp, int maxFaces)
	{
		// Only this copy is recycled below. The caller's bitmap is left intact.
		Bitmap temp = getSuitableBitmap(bmp);

		//Create a new FaceDetector Object
		FaceDetector faceDetector = new FaceDetector(temp.getWidth(), temp.getHeight(), maxFaces);

		//Initialise the array that receives the detected faces
		final FaceDetector.Face[] faces = new FaceDetector.Face[maxFaces];

		//Detect faces in the bitmap image.
		int numberOfFaces = faceDetector.findFaces(temp, faces);

		//Recycle the temporary bitmap
		temp.recycle();

		// if there are no faces detected
		if (numberOfFaces == 0) {
			// Returns null, not an empty array, when no face is found.
			return null;
		}

		for (int i = 0; i < numberOfFaces; i++)
		{
			Log.d(TAG, "Confidence Level: " + faces[i].confidence());    
		}
		
		// Trims to the faces found. A maxFaces of 64 with 3 faces found returns length 3.
		if (maxFaces != numberOfFaces) {
			FaceDetector.Face[] finalFaces = new FaceDetector.Face[numberOfFaces];
			
			for (int i = 0; i < numberOfFaces; i++) {
				finalFaces[i] = faces[i]; 
			}
			return finalFaces;
		}
		else {
			return faces;
		}
	}

	public static FaceDetector.Face faceDetect(Bitmap bmp) {
		FaceDetector.Face[] faces = faceDetect(bmp, 1);
		return (faces != null) ? faces[0] : null;
	}
	
	public static MFRect findFaceBox(Bitmap bmp) {
		FaceDetector.Face face = faceDetect(bmp);
		return MFRectFromFaceBox(face);
	}
	
	public static MFRect[] findFaceBoxes(Bitmap bmp, int maxFaces) {
		FaceDetector.Face[] faces = faceDetect(bmp, maxFaces);
		MFRect[] boxes;
		
		if (faces == null || faces.length == 0) {
			boxes = null;
		}
		else {
			int numberOfFaces = faces.length;
			boxes = new MFRect[numberOfFaces];
			
			for (int i = 0; i < numberOfFaces; i++) {
				boxes[i] = MFRectFromFaceBox(faces[i]);
			}
		}

		return boxes;
	}	

	public static MFRect[] findAllFaces(Bitmap bmp) {
		// Detects at most 64 faces.
		FaceDetector.Face[] faces = faceDetect(bmp, 64);
		MFRect[] boxes;
		
		if (faces == null || faces.length == 0) {
			boxes = null;
		}
		else {
			int numberOfFaces = faces.length;
			boxes = new MFRect[numberOfFaces];
			
			for (int i = 0; i < numberOfFaces; i++) {
				boxes[i] = MFRectFromFaceBox(faces[i]);
			}
		}

		return boxes;
	}		

	/**
	 * Box from the eye midpoint and eye distance d: width 1.6d, top 0.7d above the eyes, height
	 * 4/3 of the width. With d = 50 at (200,150) the box is x 160, y 115, w 80, h ≈106.7. A null
	 * face gives null.
	 */
	public static MFRect MFRectFromFaceBox(FaceDetector.Face face) {
		MFRect box = null;
		
		if (face != null) {
			box = new MFRect();
			PointF pointEyesCenter = new PointF();
			face.getMidPoint(pointEyesCenter);
			float eyesDistance = face.eyesDistance();
			
			float faceWidth = eyesDistance * 1.6f;
			box.x = pointEyesCenter.x - faceWidth/2;
			box.y = pointEyesCenter.y - eyesDistance * 0.7f;
			box.width = faceWidth;
			box.height = box.width * 4/3;
		}
		return box;
	}
	
	// For debuging draw a rect
	public static void drawBox(Bitmap bitmap, MFRect box) {
		// Draws onto the given bitmap, which must be mutable for Canvas to accept it.
		Canvas canvas = new Canvas(bitmap);
		Paint   paint;

		
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(0x7700ff00);  // translucent green
		
		canvas.drawRect(box.x, box.y, box.right(), box.bottom(), paint);
	}
}
