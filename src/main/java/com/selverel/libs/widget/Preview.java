/*
 * Hosts a Camera preview on a SurfaceView. The constructor opens a camera, sets its display
 * orientation and sizes the view from the chosen preview size. surfaceCreated attaches the
 * surface. surfaceChanged applies the preview size, flash and focus modes and starts the preview.
 * When a FrameCapture is set, each frame reaches it through one recycled callback buffer.
 * surfaceDestroyed stops and releases the camera, so the next surfaceCreated opens it again. The
 * methods share mCamera, started, optimalSize and sizeComputed.
 */
package com.selverel.libs.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.selverel.utils.DeviceInfo;
import com.selverel.utils.DialogUtils;

import java.util.List;
import java.util.TimerTask;

/** A basic Camera preview class */
class Preview extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {
	private static final String TAG = "CameraPreview";

	SurfaceHolder mHolder;
	public Camera mCamera;

	public Bitmap cameraBits;
	public Bitmap thepic;


	public boolean started = false;
	public boolean needstop = false;
	int previewW = 0;
	int previewH = 0;

	public boolean sizeKnown = false;


	Camera.Size optimalSize = null;
	boolean sizeComputed = false;	

	int numberOfBuffers = 1;


	public FrameCapture mFrameCapture = null;
	public Capture delegate = null;
	

	/**
	 * -1 lets openCamera choose: camera 1 when two or more exist, else camera 0.
	 */
	public int cam_to_use = -1;
	
	int computedWidth;
	int computedHeight;
	

	Preview(Context context, int cam_to_use) {
		super(context);
		this.cam_to_use = cam_to_use;

		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		mHolder = getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		openCamera();

	}

	/**
	 * Hands the stored picture over once; later calls return null until thepic is set again.
	 */
	public Bitmap getPic() {
		Bitmap pic = thepic;
		thepic = null;
		return pic;
	}

	public void capture() {
		mCamera.takePicture(null, null, null, new Camera.PictureCallback() {

			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
			}

		});

	}

	/**
	 * Opens a camera only when none is held, so repeated calls are harmless. Below API 9 it opens
	 * the default camera and records index 0. The size is computed only while sizeComputed is
	 * false, and no code here resets it once it is true.
	 */
	public void openCamera() {

		if (mCamera == null) {

			if (DeviceInfo.getAPILevel() >= 9) {
				//investigate camera choice
				int cameraCount = Camera.getNumberOfCameras();
				if (cam_to_use < 0) {
					if (cameraCount >= 2) {
						cam_to_use = 1; 
					} else {
						cam_to_use = 0;
					}
				}
				
				if (cameraCount == 0) {
					throw new RuntimeException("there are no cameras");
				}

				mCamera = Camera.open(cam_to_use);
			} else {
				this.cam_to_use = 0;
				mCamera = Camera.open();
			}

			setupOrientation();
		}
		
		if (sizeComputed == false){
			computeSize();
		}

	}
	
	/**
	 * Returns true for 90 and 270 rotations. It returns false for 0 and 180, and whenever
	 * DeviceInfo.screenSize() exceeds 21.
	 */
	boolean swapWidthHeight() {
		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		
		if (DeviceInfo.screenSize() > 21) return false;
		
		if (display.getRotation() == Surface.ROTATION_0) {

			return false;

		} else if (display.getRotation() == Surface.ROTATION_90) {
			return true;


		} else if (display.getRotation() == Surface.ROTATION_180) {

			return false;

		} else if (display.getRotation() == Surface.ROTATION_270) {
			return true;
		}
		
		return false;
	}

	/**
	 * When screenSize exceeds 21, only ROTATION_270 is corrected, to 90. Otherwise ROTATION_0 maps
	 * to 90 and ROTATION_270 to 180. Other rotations keep the camera default.
	 */
	public void setupOrientation() {
		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Log.d(TAG,"screen orientation = " + display.getOrientation());
		if (DeviceInfo.screenSize() > 21) {

			if (display.getRotation() == Surface.ROTATION_270) {
				mCamera.setDisplayOrientation(90); 

			}

		} else {

			if (display.getRotation() == Surface.ROTATION_0) {

				mCamera.setDisplayOrientation(90);

			} else if (display.getRotation() == Surface.ROTATION_270) {
				mCamera.setDisplayOrientation(180); 

			}

		}

	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {

			openCamera();
			mCamera.setPreviewDisplay(holder);

		} catch (Exception exception) {
			// Dropping the camera makes the null checks in the later callbacks skip all camera
			// work.
			if (mCamera != null)
				mCamera.release();
			mCamera = null;
			Log.d(TAG, Log.getStackTraceString(exception));
			DialogUtils.makeToast("???");
		}
	}

	/**
	 * stopPreview also releases the camera, so openCamera must run before any further preview.
	 */
	public void cameraEnd() {
		stopPreview();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Surface will be destroyed when we return, so stop the preview.
		cameraEnd();
	}


	/**
	 * Only the last loop decides the result: it takes the size with the largest height/width, and
	 * the first one wins a tie. For example, 640x480 (0.75) beats 1920x1080 (0.5625). Any positive
	 * ratio beats Double.MIN_VALUE. An empty list returns null.
	 */
	private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
		Log.i("Camera Preview", "starting getOptimalPreviewSize");

		for (Camera.Size s : sizes) {
			Log.i("Camera Preview", "sizes dump:" + s.width + ", " + s.height);
		}
		double targetRatio;
		if (w <= 0 || h <= 0){
			targetRatio = -1;
		}
		else{
			
			targetRatio = (double) w / h;
		}

		Camera.Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;

		int targetHeight = h;

		// closest height difference, not used for the choice
		for (Camera.Size size : sizes) {
			double ratio = (double) size.width / size.height;
			if (Math.abs(size.height - targetHeight) < minDiff) {
				minDiff = Math.abs(size.height - targetHeight);
			}
		}

		double minDiffratio = Double.MAX_VALUE;

		// closest aspect ratio difference, not used for the choice
		if (optimalSize == null) {
			for (Camera.Size size : sizes) {
				if (Math.abs((double) size.height / size.width - targetRatio) < minDiffratio) {
					minDiffratio = Math.abs((double) size.height / size.width - targetRatio);
				}
			}
		}

		// pick the size with the largest height/width ratio
		if (optimalSize == null) {
			double maxres = Double.MIN_VALUE;
			for (Camera.Size size : sizes) {
				double winner = (double) size.height / size.width;
				if (winner > maxres) {
					optimalSize = size;
					maxres = winner;
				}
			}
		}

		return optimalSize;
	}

	/**
	 * Scales the preview so its height matches the screen width. For a 640x480 preview on a
	 * 1080-wide screen, metricRatio is 480/1080 = 0.444, giving a height of 1080 and a width of
	 * 1440. When swapWidthHeight is false these are swapped to 1080x1440 for portrait.
	 */
	public boolean computeSize() {

		if (mCamera != null) {
			final Camera.Parameters parameters = mCamera.getParameters();

			final List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

			optimalSize = getOptimalPreviewSize(sizes, 0,0);
			if (optimalSize == null){
				DialogUtils.makeToast("Could not get optimal size for camera");
				return false;
			}
			Log.i(TAG, "optimal size: " + optimalSize.width +", "+optimalSize.height);
			int screenwidth = DeviceInfo.getScreenWidth();
			
			float metricRatio = ((float)optimalSize.height)/screenwidth;
			ViewGroup.LayoutParams lp = this.getLayoutParams();
			int newheight = Math.round(optimalSize.height/metricRatio);
			int newwidth = Math.round(optimalSize.width/metricRatio);
			
			if (!swapWidthHeight()){ //compute it for portrait
				int temp = newwidth;
				newwidth = newheight;
				newheight = temp;
			}
			
			computedWidth = newwidth;
			computedHeight = newheight;
			
			sizeComputed = true;
			// Layout params change only when both dimensions differ from the current ones; then
			// the parent must lay out again for the new size to show.
			if (lp != null && newwidth != lp.width && newheight != lp.height){
				sizeComputed = true;
				lp.width = newwidth;
				lp.height = newheight;
				
				this.getParent().requestLayout();
				((View)this.getParent()).forceLayout();
			}
			
			Log.d(TAG, "Computed size = " + computedWidth + ", " + computedHeight);
			return true;
		} else {

			return false;
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

		if (mCamera != null) {

			// Parameters are applied only once a size is known. A surfaceChanged call while the
			// preview is running stops it first, and it starts again below with the new parameters.
			if (sizeComputed || computeSize()){
				if (this.started) {
					mCamera.stopPreview();
					started = false;
				}

				Camera.Parameters parameters = mCamera.getParameters();
				parameters.setPreviewSize(optimalSize.width, optimalSize.height);


				parameters.setJpegQuality(100);

				
				//flash mode
				List<String> supported = parameters.getSupportedFlashModes();
				// Uses the first supported mode in the order ON, then AUTO. A null list leaves the
				// flash setting unchanged.
				String[] candidates = new String[]{Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO};
				if (supported != null){
					for (String s : candidates){
						if (supported.contains(s)){
							Log.d(TAG, "flash mode = " + s);
							parameters.setFlashMode(s);
							break;
						}
					}
				}
				
				//focus mode
				String[] candidatefs = new String[]{Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, Camera.Parameters.FOCUS_MODE_EDOF, Camera.Parameters.FOCUS_MODE_INFINITY};
				supported = parameters.getSupportedFocusModes();
				if (supported != null){
					for (String s : candidatefs){
						if (supported.contains(s)){
							Log.d("CV", "focus mode = " + s);
							parameters.setFocusMode(s);
							break;
						}
					}
				}

				mCamera.setParameters(parameters);


				if (!started) {
					startPreview();
					started = true;
				}

			}
		}
	}

	/**
	 * Returns null without a camera. Otherwise it allocates width*height*2 bytes, for example
	 * 614400 for 640x480; the bits-per-pixel value is only logged.
	 */
	public byte[] newCallbackBuffer() {
		if (mCamera == null) {
			return null;
		}
		else {
			Camera.Parameters parameters = mCamera.getParameters();
			Camera.Size cam_preview_size = parameters.getPreviewSize();
			int previewFormat = parameters.getPreviewFormat();
			int perpix_bits =  ImageFormat.getBitsPerPixel(previewFormat);
			int bytesToAllocate = (cam_preview_size.width * cam_preview_size.height * 2);

			Log.i(TAG, "new buffer created bits = " + perpix_bits + " for format " + previewFormat);
			return new byte[bytesToAllocate];
		}
	}
	
	public void startPreview() {
		if (mCamera != null) {

			// A FrameCapture set after the preview starts gets no frames until the next
			// startPreview. Clearing the callback first discards any earlier registration before
			// this view and one fresh buffer are added.
			if (mFrameCapture != null) {
				mCamera.setPreviewCallbackWithBuffer(null);
				mCamera.setPreviewCallbackWithBuffer(this);
				mCamera.addCallbackBuffer(newCallbackBuffer());
			}

			mCamera.startPreview();
			// Set on every start but not read anywhere in this class.
			needstop = true;
			
		}
	}


	/**
	 * Releasing here means the camera object is gone after every stop, not just paused.
	 */
	public void stopPreview() {
		if (mCamera != null) {
			started = false;
			mCamera.setPreviewCallbackWithBuffer(null);
			mCamera.stopPreview();
			mCamera.setPreviewCallback(null);
			mCamera.release();
			mCamera = null;
		}
	}

	public void onPreviewFrame(byte[] data, Camera camera) {
		if (mFrameCapture != null){
			Camera.Size s = camera.getParameters().getPreviewSize();
			mFrameCapture.onFrameCapture(data,s.width,s.height);
		}
		// Re-queues the single buffer; without this the camera stops delivering frames once the
		// buffer is used.
		mCamera.addCallbackBuffer(data);
	}

	public interface Capture {
		public void onStarted();
		public void onSizeChanged();
		public void capture();
	}

	public interface FrameCapture {
		void onFrameCapture(byte[] data, int width, int height);
	}

	/**
	 * Calls capture() on the Preview's Capture delegate, if one is set.
	 */
	public class takepickrunnable implements Runnable {
		Preview delegate;

		public void run() {
			if (delegate.delegate != null){
				delegate.delegate.capture();
			}
		}
	}

	/**
	 * Runs on a timer thread, so it posts the capture to the UI thread. The Preview's context must
	 * be an Activity and delegate must be set before scheduling.
	 */
	public class takepicktask extends TimerTask {
		public Preview delegate;

		@Override
		public void run() {
			takepickrunnable runn = new takepickrunnable();
			runn.delegate = delegate;
			((Activity)delegate.getContext()).runOnUiThread(runn);
		}
	}
}
