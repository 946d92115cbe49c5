/*
 * Hosts a camera Preview with overlay controls (flash toggle, camera switch button, close button
 * and a black strip) in a RelativeLayout, and reports events to a Delegate. The preview is built
 * lazily: start posts setUpPreview after one second, and detach cancels that post, stops the
 * preview and removes every child view. Visibility changes and the "onPause"/"onResume" signals
 * drive these two calls. onMeasure sizes the view to the preview's computed aspect ratio and
 * remembers the result in lastWidth/lastHeight. Preview frames are forwarded to the delegate only
 * when bRequestPreviewFrames was set before the preview was built.
 */
package com.selverel.libs.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.selverel.libs.drawable.ButtonDrawable;
import com.selverel.libs.signal.SignalManager.SignalListener;
import com.selverel.utils.DeviceInfo;
import com.selverel.utils.DialogUtils;

import java.util.List;

public class CameraView extends RelativeLayout implements SignalListener, Preview.Capture, Preview.FrameCapture { 
	
	private static final String TAG = "CameraView";
    /**
     * Null whenever no preview exists; setUpPreview creates it and detach clears it.
     */
    public Preview cam = null;
    boolean inited = false;
    public  boolean mShowClose = true;
    /**
     * When true, onMeasure forces the view to 1x1.
     */
    public boolean b1Pixel = false;
    private boolean  mAllowSwitch = false;
	/**
	 * Camera index passed to Preview; a negative value means defaultCamera is used.
	 */
	int cam_to_use = -1;
	public boolean bRequestPreviewFrames = false;
    /**
     * Last value of isShown seen by onVisibilityChanged, so only real changes trigger work.
     */
    boolean mIsShown = false;
    private boolean pictureTaken = false;
    
    public Activity context;
    
    Handler handler;
    
    public Delegate delegate;
    public interface Delegate {
        public void imageCaptured(CameraView c, Bitmap bmp);
        public void cancelCapture(CameraView c);
        public void previewFailed(CameraView c);
		public void onPreviewFrame(CameraView c, byte[] frame, int width, int height);
		public void onCloseButtonSelected(CameraView currentCamera);
		public void willCapture(CameraView cameraView);
    }
    
   
    int screenWidth;
    int screenHeight;
    
    @TargetApi(9)
    public CameraView(Context c) {
		super(c);
		context = (Activity) c;
		handler = new Handler();
      
		if(this.context instanceof Activity){
			Log.v(TAG, "same class");}
		else{
			Log.e(TAG, "Context is not an activity class");}
		// Opaque blue in ARGB.
		setBackgroundColor(0xff0000ff);
     
		WindowManager w = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display d = w.getDefaultDisplay();
		// Read once; used only for the switch button's bottom margin.
		screenWidth = d.getWidth();
		screenHeight = d.getHeight();
		
		// Allows for toggling between front and rear-facing cameras
		mAllowSwitch = DeviceInfo.getAPILevel() >= 9 && Camera.getNumberOfCameras() >= 2;
		// Must come after mAllowSwitch is set, because defaultCamera depends on it.
		cam_to_use = defaultCamera();
	}
    
    /**
     * Finds the close button in the inflated overlay, so it does nothing until setUpPreview has
     * inflated it; each call attaches a new listener.
     */
    public void showCloseButton() {
    	
    	ImageButton _close = ((ImageButton) findViewById(R.id.close_cam));
    	if( _close != null){
	    	_close.setBackgroundDrawable(new ButtonDrawable());
	    	_close.setOnClickListener(new OnClickListener() {
	    		public void onClick(View v) {
	    			Log.d(TAG, "ON CLOSE TOUCH DETECTED FOR PAINT VIEW CAMERA");
	    	      	if( delegate != null )
	    				delegate.onCloseButtonSelected(CameraView.this);
	    		}
	    	});
	    	_close.invalidate();
    	}
    }
    
	/**
	 * Also records mShowClose = false, so the next setUpPreview hides the button as well.
	 */
	public void hideCloseButton(){
    	Log.d(TAG,"close button");
    	mShowClose = false;
    	ImageButton _close = ((ImageButton) findViewById(R.id.close_cam));
    	if( _close != null){
    		Log.d(TAG,"closeButton gone");
    		_close.setVisibility(View.GONE);
    	}
    }
	
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // isShown also reflects ancestors. When the view becomes shown with no preview, detach
        // first clears any queued start before queuing a new one; when it becomes hidden the
        // preview is torn down.
        if(isShown() != mIsShown){
            mIsShown = isShown();
        	if(mIsShown){
        		if(cam == null){
					detach();
                	start();
        		}
        	}else{
				detach();
            }
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
    	Log.i(TAG, "onAttachedToWindow");
    	if (!inited) {
    		inited = true;
    	}
    }
    
    Runnable startRunnable;
    
    /**
     * Throws if the device has no camera. The runnable is created once so detach can remove the
     * same instance, and a pending start is cleared before posting, so at most one is queued. A
     * RuntimeException from setUpPreview reaches previewFailed only when a delegate is set.
     */
    public void start() {
        if (!DeviceInfo.supportsCamera())
            throw new RuntimeException("There is no camera supported on this device");

    	if(startRunnable == null)
    		startRunnable = new Runnable() {
			
			@Override
			public void run() {
				try {
					setUpPreview();
				} catch (RuntimeException e) {
					if (delegate != null){
						e.printStackTrace();
						delegate.previewFailed(CameraView.this);
					}
				}
				
			}
		};
		if (cam == null) {
			detach();
			handler.postDelayed(startRunnable, 1000);
		}
	}
    
    public int getCameraNumber(){
    	return cam_to_use;
    }
    
    /**
     * lastWidth stays -1 until a size is known, which onMeasure tests for.
     */
    int lastWidth = -1, lastHeight;
    @SuppressLint("NewApi")
	final void setUpPreview() {
    	if (cam == null) {
    		if (cam_to_use < 0)
    			cam_to_use = defaultCamera();
    		
            cam = new Preview(context, cam_to_use);
            cam.delegate = this;
            
            if( bRequestPreviewFrames )
            	cam.mFrameCapture = this;
            
            RelativeLayout.LayoutParams camParams;
            // Uses the preview's computed size exactly when one exists; otherwise fills the
            // parent.
            if (cam.sizeComputed) {
            	camParams = new RelativeLayout.LayoutParams(cam.computedWidth, cam.computedHeight);
            }
            else {
                camParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            cam.setLayoutParams(camParams);
            if (cam.sizeComputed) {
            	lastWidth = cam.computedWidth;
            	lastHeight = cam.computedHeight;
            }
            addView(cam);

            context.getLayoutInflater().inflate(R.layout.mf_widget_camera, this);

            final ToggleButton flashBut = (ToggleButton)findViewById(R.id.flash_but);
            
            flashBut.setOnClickListener(new OnClickListener(){
            	@Override
                public void onClick(View v) {

            		// Turning flash on picks the first supported mode of ON then AUTO, and turning
            		// it off picks OFF. Nothing is written when the camera reports no current or
            		// supported flash modes.
            		Camera.Parameters params = cam.mCamera.getParameters();
            		if(params.getFlashMode() != null){
		            	List <String> flashModes = params.getSupportedFlashModes();
		            	if(flashModes != null){
		            		
			            	String [] tryThese;
			            	if(flashBut.isChecked())
			            		tryThese = new String[] { Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_AUTO };
			            	else
			            		tryThese =  new String[] { Camera.Parameters.FLASH_MODE_OFF};
			            	
			            	if (flashModes != null)
			            		for (String mode : tryThese) {
			            			if (flashModes.contains(mode)) {
			            				Log.d("CV", "flash mode = " + mode);
			            				params.setFlashMode(mode);
			            				break;
			            			}
			            		}
		         			
		            		cam.mCamera.setParameters(params);
		        			
		            	}
            		}
        		}
            });
            // The flash button is hidden here whatever its listener does.
            flashBut.setVisibility(View.GONE);

            ImageButton switchBut = (ImageButton)findViewById(R.id.switch_cam);
            switchBut.setBackgroundDrawable(new ButtonDrawable());
            RelativeLayout.LayoutParams switchParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // With the close button shown, the switch button sits top right; otherwise bottom
            // right, raised by 35% of the screen height, so 1920 gives a bottom margin of 672 px.
            if (mShowClose) {
            	switchParams.setMargins(20, 0, 20, 0);
            	switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            	switchParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
            	switchParams.setMargins(20, 0, 20, (int) (screenHeight * 0.35));
            	switchParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            	switchParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            switchBut.setLayoutParams(switchParams);
            
            if (mAllowSwitch) {
            	switchBut.setOnClickListener(new OnClickListener(){
            		@Override
            		public void onClick(View v) {
            			nextCamera();
            		}
            	});
            	switchBut.setVisibility(View.VISIBLE);
            }
            else
            	switchBut.setVisibility(View.GONE);
            
            // A 1000-pixel-tall view pinned to the bottom, added last so it draws above the
            // preview.
            ImageView blackPixels = new ImageView(getContext());
            
            RelativeLayout.LayoutParams blackSpaceParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1000);
            blackSpaceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            blackPixels.setLayoutParams(blackSpaceParams);
            addView(blackPixels);
            
            if(!mShowClose)
            	hideCloseButton();
            else
            	showCloseButton();
    	}
    }


	@TargetApi(9)
	public int nextCamera() {
    	if (!mAllowSwitch) {
    		cam_to_use = 0;
    		return 0;
    	}
    	else {
    	     try {
    	    	detach();
				cam_to_use++;
				if( cam_to_use >= Camera.getNumberOfCameras() ){
					cam_to_use = 0;
				}
				start();
    	     } catch (Exception e) {
    	    	 Log.d("CV", Log.getStackTraceString(e));
    	    	 
    	        DialogUtils.makeToast(context.getString(R.string.take_picture_fail));
    	       	return -1;
    	     }    
    	     
    	     
    	     return cam_to_use;
    	}
	}
    
    public boolean canSwitch() {
    	return mAllowSwitch;
    }
    
    /**
     * Removing all children also drops the inflated controls, so the next setUpPreview inflates
     * them again.
     */
    public void detach() {
    	if( startRunnable != null)
    		handler.removeCallbacks(startRunnable);
    	
    	if (cam != null) {
    		cam.stopPreview();
    		removeAllViews();
    		cam = null;
    	}
    }
    
    @TargetApi(9)
	public int defaultCamera() {    	
    	// Index 1 when there are at least two cameras and switching is allowed, otherwise 0.
    	return mAllowSwitch ? 1 : 0;
    }
    
    /**
     * Empty Preview.Capture callbacks.
     */
    @Override
    public void capture() {}
    
    @Override
    public void onSizeChanged() {}
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures normally until a size is known: nothing remembered and no started preview with
        // a computed size.
        if( lastWidth <= 0 && (cam == null || !cam.started || !cam.sizeComputed)){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else{
            // Prefers the live preview size; the remembered size keeps ratio 1, so its height
            // becomes its width. For a 1280x720 preview and 1080 px available, w = 1080 and h =
            // round(1080 / 1.7778) = 608.
            int w,h;
            double ratio = 1;
            if (cam != null) {
            	w = cam.computedWidth;
            	h = cam.computedHeight;
            	ratio = (double)cam.computedWidth / cam.computedHeight;
            }
            else {
            	w = lastWidth;
            	h = lastHeight;
            }
            
            if(b1Pixel){
                // The forced 1x1 size is also remembered as the last size.
                lastWidth = 1;
                lastHeight = 1;
                super.onMeasure(MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1, MeasureSpec.EXACTLY));
            }else if( w > 0 && h > 0 ){
                int widthMode = MeasureSpec.getMode(widthMeasureSpec);
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                int heightSize = MeasureSpec.getSize(heightMeasureSpec);

                if( w > widthSize ) w = widthSize;
                h = (int) Math.round(w/ratio);
                lastWidth = w;
                lastHeight = h;
                    
                super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
            else{
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }
    
		@Override
		public void onStarted() {
			
		}

		@Override
		public void onFrameCapture(byte[] data, int width, int height) {
			if( delegate != null )
				delegate.onPreviewFrame(this, data, width, height);
		}

		@Override
		public void onSignal(Object sender, Comparable<?> signal, Object[] args) {

	    	if(signal.equals("onPause"))
	    		detach();
	    	
	    	if(signal.equals("onResume") && isShown() )
	    		start();
		}
    
}
