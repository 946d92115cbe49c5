/*
 * Shows a portrait photo in before/after views, lets the user place feature curves on it, and
 * drives one shared FaceLiftSystem that applies the chosen effects. onCreate builds the widgets
 * and the state switcher. It then rebinds to a surviving static system or loads the first stored
 * model. Loading a model or a picked bitmap destroys the old system, builds a new one from the
 * front bitmap and runs face detection to fill the dot views. Slider moves store effect values;
 * ending a seek, or leaving an adjust state after point edits, calls process, and its onComplete
 * callback shows the after image. The State value decides which face, dot and options views are
 * visible and which bottom bar buttons work.
 */
package com.selverel.facelift.base;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.selverel.facelift.base.data.FaceLiftSystem;
import com.selverel.facelift.base.data.FaceLifter;
import com.selverel.facelift.base.data.FaceLifter.Effect;
import com.selverel.facelift.base.data.Model;
import com.selverel.facelift.base.photo.NewPhotoHelper;
import com.selverel.facelift.base.style.Colors;
import com.selverel.facelift.base.widgets.SliderPopup;
import com.selverel.facelift.base.widgets.TextOptionsBar;
import com.selverel.libs.RequestCodes;
import com.selverel.libs.helper.SynchMatrixListener;
import com.selverel.libs.nativelink.JNIHelper;
import com.selverel.libs.signal.SignalActivity;
import com.selverel.libs.simpleswitch.Switch;
import com.selverel.libs.utils.ThreadUtils;
import com.selverel.libs.widget.BarButton;
import com.selverel.libs.widget.BarMenu;
import com.selverel.libs.widget.BeforeAfterView;
import com.selverel.libs.widget.ProgressOverlay;
import com.selverel.libs.widget.ScrollZoomView;
import com.selverel.libs.widget.ScrollZoomView.OnMatrixChangedListener;
import com.selverel.libs.widget.WidgetManager;
import com.selverel.libs.widget.dotview.Curve;
import com.selverel.libs.widget.dotview.DotView;
import com.selverel.math.MFRect;
import com.selverel.math.Vector2D;
import com.selverel.utils.ActivityPasser;
import com.selverel.utils.AdmobUtils;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DeviceInfo;
import com.selverel.utils.DialogUtils;
import com.selverel.utils.FaceDetectorUtils;
import com.selverel.utils.Flurry;

import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Acts as delegate for the face system, the photo helper, the slider popup, both bars and the dot
 * views, so all their callbacks arrive on this activity instance.
 */
public class FaceLiftActivity extends SignalActivity implements FaceLiftSystem.Delegate, NewPhotoHelper.Delegate, SliderPopup.Delegate, TextOptionsBar.Delegate, BarMenu.BarMenuClicked, DotView.Delegate {

	private static final String TAG = "FaceLiftActivity";

	ProgressOverlay progressView;
	BarMenu bottomBar;
	DotView frontDotView;
	DotView sideDotView;
	BeforeAfterView frontFace;
	BeforeAfterView sideFace;
	FrameLayout optionsFrame;
	
	Flurry flurry;
	NewPhotoHelper newPhotoHelper;
	JNIHelper jniHelper;
	
	TextOptionsBar optionsBar;
	SliderPopup sliderPopup;
	
	Model curModel;
	/**
	 * Static so the system and any running process outlive one activity instance;
	 * reloadFromFaceLifter rebinds a new instance to it, and onDestroy detaches only a delegate
	 * that is still this activity.
	 */
	static FaceLiftSystem faceLift;
	
	/**
	 * Created in the constructor so it exists before onCreate registers the view switches.
	 */
	StateSwitcher stateSwitcher;
	
	/**
	 * Set by curveUpdated when an edit changes model points; gotoState reprocesses on leaving a
	 * dot state only while it is true, and processComplete clears it.
	 */
	boolean needsModify = false;

	public FaceLiftActivity () {
	
	
		stateSwitcher = new StateSwitcher();
		
		curOption = null;
	}
	
	
	
	public void setupBarMenus () throws IOException {
		
		// Items must be added in BottomBarEnum order, because enableOnlyBarIndex treats each enum
		// ordinal as a bar item index.
		bottomBar.addItem("asset://libs/barmenu/newphoto.png", "NEW PHOTO", BottomBarEnum.newPhoto);
		bottomBar.addItem("asset://libs/barmenu/adjust.png", "ADJUST", BottomBarEnum.adjust);
		bottomBar.addItem("asset://libs/barmenu/finalize.png", "FINALIZE", BottomBarEnum.finalize);
		bottomBar.addItem("asset://libs/barmenu/reset.png", "RESET", BottomBarEnum.reset);
		bottomBar.addItem("asset://libs/barmenu/compare.png", "COMPARE", BottomBarEnum.compare);
		
		
		Colors.styleBarMenu(bottomBar);
		
		// Scaled from the screen size with a floor of 10: a result of 20 gives 14, while 12 gives
		// a value below 10 that is raised to 10.
		float optionsBarTextSize = (float)(DeviceInfo.screenSize()*7/10);
		optionsBarTextSize = optionsBarTextSize < 10 ? 10 : optionsBarTextSize;
		// Each enum value is stored as the item's data and comes back through onBarPressed;
		// getIndex later maps it back to its button.
		optionsBar.addText("FOREHEAD", OptionsEnum.forhead);
		optionsBar.addText("EYES", OptionsEnum.eyes);
		optionsBar.addText("NOSE", OptionsEnum.nose);
		optionsBar.addText("CHEEKS", OptionsEnum.cheeks);
		optionsBar.addText("MOUTH", OptionsEnum.mouth);
		optionsBar.addText("CHIN", OptionsEnum.chin);
		optionsBar.addText("SKIN", OptionsEnum.skin);
		optionsBar.setTextSize(optionsBarTextSize);
				
	
		
		if (0.45*optionsBarTextSize/10*DeviceInfo.ppc() < DeviceInfo.dpToPixels(30)) {
		}
		
		optionsBar.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		optionsBar.setHorizontalGravity(Gravity.CENTER);
		
		

	}
	
	
	
	@TargetApi(9)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// set orientation based on api
		if (DeviceInfo.getAPILevel() >= 9)
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		RequestCodes.registerWith(this);
		
		Application.getShared().setReady();
		
		flurry = new Flurry(this);
		jniHelper = JNIHelper.init(this);
		
		setContentView(R.layout.facelift_activity);
		
		// The overlay sits over the content root and starts hidden; barPressed and onBackPressed
		// treat its visibility as "busy".
		progressView = new ProgressOverlay(this);
		View frameView = findViewById(android.R.id.content);
		progressView.attachTo((ViewGroup)frameView, null);
		progressView.show(false);
		
		bottomBar = (BarMenu)WidgetManager.findViewById(this, R.id.barMenu);
		optionsBar = (TextOptionsBar)WidgetManager.findViewById(this, R.id.optionsBarMenu);
		
		// A bar setup failure is rethrown unchecked, so onCreate fails at once instead of running
		// with a half-built menu.
		try {
			setupBarMenus();
		} catch (IOException e) {
			throw new RuntimeException("couldn't setup barmenu", e);
		}
		
		bottomBar.delegate = this;
		optionsBar.setTextColor(Colors.FGColor);
		optionsBar.delegate  = this;
		
		sliderPopup = new SliderPopup(this);
		
		frontFace = (BeforeAfterView)WidgetManager.findViewById(this, R.id.frontFace);
		sideFace = (BeforeAfterView)WidgetManager.findViewById(this, R.id.sideFace);
		frontDotView = (DotView)WidgetManager.findViewById(this, R.id.frontDotView);
		sideDotView = (DotView)WidgetManager.findViewById(this, R.id.sideDotView);
		
		// Keeps the front dot view's content size equal to the image's whenever the image is
		// panned or zoomed.
		frontFace.setOnMatrixChangedListener(new OnMatrixChangedListener() {
			@Override
			public void onMatrixChanged(ScrollZoomView view, Matrix matrix) {
				frontDotView.setContentSize(frontFace.getContentWidth(), frontFace.getContentHeight());
			}
		});
		
		
		float minContrastCircleRadius = (float)(10*DeviceInfo.ppc());
		// Each image is grouped with its dot view in one SynchMatrixListener, one group for the
		// front pair and one for the side pair.
		SynchMatrixListener frontSynch = new SynchMatrixListener();
		frontSynch.add(frontFace);
		frontSynch.add(frontDotView);
		
		SynchMatrixListener sideSynch = new SynchMatrixListener();
		sideFace.setOnMatrixChangedListener(new OnMatrixChangedListener() {
			@Override
			public void onMatrixChanged(ScrollZoomView view, Matrix matrix) {
				sideDotView.setContentSize(sideFace.getContentWidth(), sideFace.getContentHeight());
			}
		});
		sideSynch.add(sideFace);
		sideSynch.add(sideDotView);	
		
		
		
		optionsFrame = (FrameLayout)WidgetManager.findViewById(this, R.id.optionsFrame);
		
		// init state switcher
		stateSwitcher.add(ViewVisibleSwitch.makeSwitch(frontFace), State.frontDots, State.mainFront);
		stateSwitcher.add(ViewVisibleSwitch.makeSwitch(frontDotView), State.frontDots);
		stateSwitcher.add(ViewVisibleSwitch.makeSwitch(sideFace), State.sideDots, State.mainSide);
		stateSwitcher.add(ViewVisibleSwitch.makeSwitch(sideDotView), State.sideDots);
		stateSwitcher.add(ViewVisibleSwitch.makeSwitch(optionsFrame), State.mainFront, State.mainSide);
		gotoState(State.mainFront);
		
		AdmobUtils.setupAd(this, R.id.adView);
		
		newPhotoHelper = new NewPhotoHelper(this);
		newPhotoHelper.setDelegate(this);
		// The helper shares the same overlay, so its work also blocks bar presses.
		newPhotoHelper.progress = progressView;
		
		// A system left by an earlier instance wins; only when none is alive is the first stored
		// model loaded.
		if (!reloadFromFaceLifter()) {
			loadModel(Application.getShared().models.get(0));
		}
		
	}
	
	/**
	 * Runs face detection off the UI thread, then fills both dot views from the model.
	 * onPreExecute registers with the overlay and onPostExecute unregisters, so the overlay stays
	 * up in between. setupFrontDotView also calls these two UI-thread steps directly.
	 */
	class FaceDetector extends AsyncTask<Object, Object, Object> {
		
		MFRect faceBox;
		/**
		 * Only doInBackground sets this, so the direct path with ready points does not switch to
		 * the frontDots state.
		 */
		boolean needsAdjusting = false;
		
		final FaceLiftActivity activity;
		
		FaceDetector (FaceLiftActivity activity) {
			super();
			this.activity = activity;
		}
		
		
		@Override
		protected void onPreExecute() {
			ThreadUtils.assertOnUIThread();
			Log.d(TAG, "starting face detector");
			activity.progressView.addProcessingObject(this);
			activity.progressView.setText("Face detecting ...");
			
		}

		@Override
		protected Object doInBackground(Object... params) {
			
			// Without a bitmap argument nothing is detected and needsAdjusting stays false.
			if (params == null || params.length == 0) return null;
			
			Bitmap face = (Bitmap)params[0];
			if (face == null) {
				throw new NullPointerException("face bitmap is null");
				
			}
			

			faceBox = FaceDetectorUtils.findFaceBox((Bitmap)params[0]);
			if (faceBox == null) {
				Log.e(TAG, "Could not find face");
				
				// try to guess
				faceBox = new MFRect();
				faceBox.y = faceBox.x = 0;
				faceBox.width = face.getWidth()*.6f;
				faceBox.height = faceBox.width*4/3;
				
				if (faceBox.height > face.getHeight()) {
					faceBox.height = face.getHeight()*.6f;
					faceBox.width = faceBox.height * 3 / 4;
				}
				
				faceBox.x = (face.getWidth() - faceBox.width)/2;
				faceBox.y = (face.getHeight() - faceBox.height)/2;
				
			}
			
			// Runs on the worker thread; onPostExecute then reads the feature points from
			// curModel, the model createFaceLift gave the system.
			faceLift.guessFacePoints(faceBox);
			
			
			needsAdjusting = true;
			return null;
		}

		@Override
		public void onPostExecute(Object param) {
			ThreadUtils.assertOnUIThread();
			// This order fixes the curve indices that curveUpdated maps back to features (0 left
			// eye through 4 outer mouth). Curves with more than three points are drawn closed.
			Model.Feature[] curves = new Model.Feature[] {Model.Feature.leftEye, Model.Feature.rightEye, Model.Feature.leftBrow, Model.Feature.rightBrow, Model.Feature.outerMouth};
			frontDotView.clear();
			
			for (int i = 0; i < curves.length; i++) {
				Vector2D[] points = curModel.getFeaturePoints(curves[i]);
				boolean closed =  points.length > 3;
				
				frontDotView.addCurve(points, closed);
			}
			// Curve edits from now on go to curveUpdated.
			frontDotView.delegate = activity;
			
			
			
			// Side features are added as open curves; curveUpdated ignores edits from the side dot
			// view.
			Model.Feature[] sidecurves = new Model.Feature[] {Model.Feature.noseTip, Model.Feature.chinTip, Model.Feature.mouthCorner, Model.Feature.eyeCorner, Model.Feature.faceFarEdge};
			sideDotView.clear();

			for (int i = 0; i < curves.length; i++) {
				Vector2D[] points = curModel.getFeaturePoints(sidecurves[i]);
				sideDotView.addCurve(points, false);
			
			}
						
			// After a fresh detection the user is sent to the front dot state to check the guessed
			// points.
			if (needsAdjusting) {
				activity.gotoState(State.frontDots);
			}
			activity.progressView.removeProcessingObject(this);
		}

		

		
	}
	
	public void setupFrontDotView() {
		ThreadUtils.assertOnUIThread();
		
		FaceDetector faceDetector = new FaceDetector(this);
		
		// Detection only runs when the model lacks points; otherwise the curves are rebuilt on the
		// UI thread without the background step.
		if (!curModel.isPointsReady()) {

			faceDetector.execute(faceLift.getBefore());
		}
		else {
			faceDetector.onPreExecute();
			faceDetector.onPostExecute(null);
		}
	}
	
	
	/**
	 * Enables only the item whose index equals the given ordinal and disables every other.
	 */
	public void enableOnlyBarIndex(int bottomEnumIndex) {
		for (int i = 0; i < bottomBar.getItemCount(); i++) {
			bottomBar.setItemEnabled(i, bottomEnumIndex==i);
		}
	}
	
	/**
	 * Reads the previous state before switching, because reprocessing depends on leaving a dot
	 * state. Dot states hide the slider and leave only adjust enabled; other states enable every
	 * item.
	 */
	public void gotoState(State state) {
		Log.d(TAG, "state changed to " + state);
		State prevState = getCurState();
		stateSwitcher.setState(state);
		
		
		if (state == State.frontDots || state == State.sideDots) {
			
			sliderPopup.setVisibility(View.GONE);
			
			
			enableOnlyBarIndex(BottomBarEnum.adjust.ordinal());
			
		}
		
		else {
			
			// exiting one of adjusting states
			if (prevState == State.frontDots || prevState == State.sideDots) {
				// Reprocesses only on a real change of state with pending point edits.
				if (prevState != state && needsModify) {
					
					process();
					
				}
				
					
					
			}
			
			
			bottomBar.setAllItemsEnabled(true);
			
		}
		
		switch (state) {
		case frontDots:
			break;
		case sideDots:
			break;
		case mainFront:
			break;
		case mainSide:
			break;
		}

	}
	
	@Override
	public void onBarPressed(TextOptionsBar bar, int index, Object data) {
		barPressed(data);
	}

	@Override
	public void barPressed(BarMenu menu, BarButton button, Object data) {	
		barPressed(data);
	}
	
	/**
	 * Presses are ignored while the overlay shows or the system is destroyed or processing.
	 */
	public void barPressed(Object data) {
		
		if (progressView.getVisibility() == View.VISIBLE) return;
		
		if (faceLift.isDestroyed() || faceLift.isProcessing()) return;
			
		if (data instanceof BottomBarEnum) 
			bottomBarPressed((BottomBarEnum)data);
		else if (data instanceof OptionsEnum) {
			optionsPressed((OptionsEnum)data);
		}
		
	}
	
	public ViewGroup getContentView() {
		return (ViewGroup)findViewById(android.R.id.content);
	}
	
	/**
	 * Needs at least one applied effect. The passer is cleared first, then given the before and
	 * after bitmaps for ShareActivity.
	 */
	void gotoFinalize() {
		if (faceLift.getTotalEffectsApplied() == 0) {
			DialogUtils.makeToast("Apply effect first");
			return;
		}
		ActivityPasser.clear();
		
		ActivityPasser.put("before", faceLift.getBefore());
		ActivityPasser.put("after", faceLift.getAfter());
		Log.d(TAG, "activity passer setup");
		
		Intent intent = new Intent(this, ShareActivity.class);
		startActivity(intent);
	}
	/**
	 * Runs process after the reset so the after image is rebuilt without effects.
	 */
	public void resetEffects() {
		faceLift.resetEffects();
		sliderPopup.setVisibility(View.GONE);
		process();
	}
	public void askReset() {
		DialogUtils.showAlert(this, "Reset all effects?", "reset", "cancel", new OnClickListener() {
			 
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		         resetEffects();
		        
		    }
		 
		});
	}
	
	
	void bottomBarPressed(BottomBarEnum bbe) {
		switch (bbe) {
		
		// Toggles between the dot state and the main state of whichever side is current.
		case adjust: {
			
			if (isSideState()) {
				
				if (getCurState() == State.sideDots)
					gotoState(State.mainSide);
				else
					gotoState(State.sideDots);
			}
			else {

				if (getCurState() == State.frontDots)
					gotoState(State.mainFront);
				else
					gotoState(State.frontDots);
			}
			
			
		    break;
		}
		case newPhoto: {
			newPhotoHelper.easyPopup();
			
			break;		
		}
		case finalize: {
			gotoFinalize();
			
			break;
		}

		case reset: {
			askReset();
			break;
		}
		case compare: {
			// Both views are toggled so front and side stay in the same before/after mode.
			frontFace.toggle();
			sideFace.toggle();
			break;
		}
		
		
	   }
	}
	
	
	
	// locked options yield null and are dropped by cleanArray
	SliderPopup.OptionDef newOptionDef(String text, FaceLifter.Effect data, boolean locked) {
		
		if (locked) return null;
		
		// The slider starts at the effect's current value.
		SliderPopup.OptionDef returnValue = new SliderPopup.OptionDef(text);
		returnValue.userData = data;
		returnValue.value = faceLift.getEffectValue(data);
		
		return returnValue;
		
	}
	SliderPopup.OptionDef newOptionDef(String text, FaceLifter.Effect data) {
			
		return newOptionDef(text, data, false);
	}
	
	void doneSetup() {
		doneSetup(true);
	}
	
	/**
	 * With true, effects are reset and reprocessed; with false, as in reloadFromFaceLifter, they
	 * are kept. Both views are fitted to their contents.
	 */
	void doneSetup(boolean resetEffects) {
		ThreadUtils.assertOnUIThread();
		if (resetEffects) resetEffects();
		sliderPopup.setVisibility(View.GONE);
		frontFace.fitContents();
		sideFace.fitContents();
	}
	
	public void setupForBitmap(Bitmap bitmap) {
		ThreadUtils.assertOnUIThread();
		// The old system goes first; createFaceLift then reads the new bitmap from frontFace, so
		// setBefore must come before it. The side views are emptied.
		destroyFaceLift();
		
		
		frontFace.setBefore(bitmap);
		frontFace.setAfter(null);
		
		sideFace.setBefore(null);
		sideFace.setAfter(null);
		
		createFaceLift();
		setupFrontDotView();


	}

	public void loadModelDo(Model model) {
			
		Bitmap frontBitmap = null;
		Bitmap sideBitmap = null;
		
		try {
			// Both bitmaps are decoded under the current default pixel limit.
			frontBitmap = BitmapUtils.decodeWPC(model.frontFile, Bitmap.Config.ARGB_8888, BitmapUtils.getDefaultMaxPixelCount());
			if (model.sideFile != null) {
				sideBitmap = BitmapUtils.decodeWPC(model.sideFile, Bitmap.Config.ARGB_8888, BitmapUtils.getDefaultMaxPixelCount());
			
			}
			
			
		} catch (IOException e) {
			
			// On a read failure any bitmap already decoded is recycled before the error is
			// rethrown.
			if (frontBitmap != null) frontBitmap.recycle();
			if (sideBitmap != null) sideBitmap.recycle();
			
			throw new RuntimeException("couldn't load model " + model, e);
			
		}
				
		frontFace.setBefore(frontBitmap);
		frontFace.setAfter(null);
		
		
		if (sideBitmap != null) {
			sideFace.setBefore(sideBitmap);
			sideFace.setAfter(null);
		}
		else {
			sideFace.setBefore(null);
			sideFace.setAfter(null);
		}
		
		// Set only after both views are filled, so createFaceLift sees the model and bitmap
		// together.
		curModel = model;
		
	}
	
	/**
	 * Destroying a system that is still processing is refused with an exception; otherwise the
	 * static reference is cleared.
	 */
	void destroyFaceLift() {
		if (faceLift != null) {
			if (faceLift.isProcessing()) {
				throw new RuntimeException("facelift should not be processing");
			}
			else {
				
				faceLift.destroy();
				faceLift = null;
			}
		}
	}
	
	void createFaceLift () {
		// Needs curModel and frontFace's before bitmap to be set first, by loadModelDo or
		// setupForBitmap.
		faceLift = new FaceLiftSystem(curModel, frontFace.getBeforeBitmap());
		
		faceLift.setDelegate(this);
	}
	
	public void loadModel(Model model) {
		
		destroyFaceLift();
		
		try {
			loadModelDo(model);
			createFaceLift();
		} catch (OutOfMemoryError e) {
			BitmapUtils.setDefaultPixelCount(810000, 48);
			loadModelDo(model);
			createFaceLift();
		}
		setupFrontDotView();
		doneSetup();
		
	}
	
	/**
	 * Returns true when a live static system exists and the views were rebuilt from it; a
	 * destroyed one is dropped and false returned. Effects are kept, not reset.
	 */
	public boolean reloadFromFaceLifter() { 
	
		boolean returnValue = false;
		if (faceLift != null) {
			if (faceLift.isDestroyed()) {
				destroyFaceLift();
			}
			else {
				returnValue = true;
				synchronized(faceLift) {
					faceLift.setDelegate(this);
					if (faceLift.isProcessing()) {
						// A process still running is put back on the overlay so this instance
						// shows progress until onComplete.
						progressView.addProcessingObject(faceLift);
					}
				}
				frontFace.setBefore(faceLift.getBefore());
				frontFace.setAfter(faceLift.getAfter());
				curModel = faceLift.getModel();
				setupFrontDotView();
				doneSetup(false);
				
				frontFace.postInvalidate();	
				
				gotoState(State.mainFront);

				frontFace.showAfter(true);
			}
			
		}
		
		return returnValue;
		
	}

	// copies the non-null entries into a new array of the same component type
	static <T> T[] cleanArray (T[] input) {
		
		int nullCount = 0;
		for (int i = 0; i < input.length; i++) {
			if (input[i] != null) {
				nullCount++;
			}
		}
		
		@SuppressWarnings("unchecked") T[] array = (T[])Array.newInstance(input.getClass().getComponentType(), nullCount);
		int arrayIndex = 0;
		for (int i = 0; i < input.length; i++) {
			if (input[i] != null) array[arrayIndex++] = input[i];
		}
		
		return array;
	}
	
	
	


	/**
	 * Remembers the last option so pressing it again while the popup is visible hides the popup.
	 */
	OptionsEnum curOption;
	void optionsPressed(OptionsEnum optionEnum) {
		ViewGroup group = getContentView();
		SliderPopup.OptionDef[] defs = null;
		
		
		
		if (curOption == optionEnum && sliderPopup.getVisibility() == View.VISIBLE) {
		
			sliderPopup.setVisibility(View.GONE);
			return;
		}
		
		curOption = optionEnum;
		switch (optionEnum) {
		
		case eyes: 
			// Locked entries come back null, so the eyes popup ends with two sliders after
			// cleanArray.
			defs = new SliderPopup.OptionDef[] {
					newOptionDef("CROW'S FEET", Effect.CROWSFEET),
					newOptionDef("UNDER EYES", Effect.UNDEREYES),
					newOptionDef("EYELID LIFT", Effect.EYELIDLIFT, true),
			};
			break;
		
		case skin:
			defs = new SliderPopup.OptionDef[] {
					newOptionDef("SPOTS", Effect.SKINSPOTS),
					newOptionDef("TEXTURE", Effect.SKINTEXTURE),
					newOptionDef("ROSACEA", Effect.SKINROSACEA),

				};
			break;
			
		case chin:
			defs = new SliderPopup.OptionDef[] {
					newOptionDef("JAW CONTOURING", Effect.JAWCONTOURING),

			};
			break;
		case neck:
			defs = new SliderPopup.OptionDef[] {
					newOptionDef("NECK LIFT", Effect.NECKLIFT, true),
			};
			break;
		case nose:
			defs = new SliderPopup.OptionDef[] {
					newOptionDef("NOSE TIP", Effect.NOSETIP, true),
					newOptionDef("NOSE BRIDGE", Effect.NOSEBRIDGE),
			};
			break;
		case mouth:

			
			 defs = new SliderPopup.OptionDef[] {
					 			  newOptionDef("SMILE LINES", Effect.SMILELINES, true),			 
								  newOptionDef("LIP INJECTION", Effect.LIPINJECTION),			 

				};
			
			 
			 break;
		case forhead:

			defs = new SliderPopup.OptionDef[] {
					newOptionDef("BROW LIFT", Effect.BROWLIFT),
					newOptionDef("SMOOTHING", Effect.FORHEADSMOOTHING, true)
			};
			break;
		case cheeks:
			defs = new SliderPopup.OptionDef[] {
					newOptionDef("CHEEK LIFT", Effect.CHEEKENHANCEMENT),
			};
			
			break;
		default: 
			break;
		}
		
		defs = cleanArray(defs);
		
		// The popup joins the content root once. Its width is a quarter of the content width,
		// raised to 130dp: content 400px wide gives 100, so if 130dp is 260px, 260 is used.
		if (sliderPopup.getParent() == null) {
			getContentView().addView(sliderPopup);
			int width = (getContentView().getWidth()/4);
			width = width < DeviceInfo.dpToPixels(130) ? DeviceInfo.dpToPixels(130) : width;
			sliderPopup.setSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		sliderPopup.setVisibility(View.VISIBLE);
		sliderPopup.setBackgroundColor(0xFF00FF00);
		sliderPopup.bringToFront();
		sliderPopup.setDelegate(this);
		if (defs != null)
			sliderPopup.setup(defs);

		
		
		// Sliders are set up first so fixHeight measures the new list before the popup is
		// positioned by the option's button.
		int index = optionsBar.getIndex(optionEnum);
		
		sliderPopup.fixHeight();
		sliderPopup.positionAround(optionsBar.getChildAt(index));
		sliderPopup.setBackgroundColor(Colors.MENUBG);
		
		
		
	}

	public void processComplete() {
		
		// Cleared before gotoState, so leaving a dot state here does not start another process.
		needsModify = false;
		
		faceLift.getAfter();
		
		frontFace.setAfter(faceLift.getAfter());
		
		frontFace.showAfter(true);
		
		
		
		
		// Returns to the main state of the current side, which also leaves any dot state.
		if (isSideState()) {
			gotoState(State.mainSide);
		} else
			gotoState(State.mainFront);
		
	}
	
	State getCurState () {
		return (State)stateSwitcher.curState;
	}
	
	public boolean isSideState () {
		State state = getCurState();
		// Both side states count as side; all others count as front.
		return state == State.sideDots || state == State.mainSide;
		
	}
	
	public boolean isFrontState () {
		return !isSideState();
	}


	public void process() {
	
		faceLift.process();
		
	}
	
	
	
	/**
	 * The static system is not destroyed, so a later instance can rebind to it; the delegate is
	 * cleared only if it is still this activity, so a newer instance that already rebound keeps
	 * its callbacks.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		
		if (faceLift == null || faceLift.getDelegate() == null) return;
		if (!faceLift.getDelegate().equals(this)) return;
		
		faceLift.setDelegate(null);
		
	}



	@Override
	public void onSeekChanged(SliderPopup popup, double value, Object data, boolean fromUser) {
		Effect effect = (Effect)data;
		
		if (faceLift.getDelegate() == null) {
			throw new RuntimeException("faceLift has no delegate");
		}
		if (!faceLift.getDelegate().equals(this)) {
		}
		
		faceLift.setEffectValue(effect, (float)value);
		
	}


	@Override
	public void onSeekEnded(SliderPopup popup, double value, Object data) {

		Effect effect = (Effect)data;
		Log.d(TAG, "time to process photos");
		
		// The value is stored even when the overlay is busy; it is then only applied by a later
		// process call.
		faceLift.setEffectValue(effect, (float)value);
		if (progressView.isProcessing()) return;
		faceLift.process();
		
	}

	@Override
	public void onComplete(FaceLiftSystem system) {
		// The overlay entry added in onStarted or reloadFromFaceLifter is removed before the
		// result is shown.
		progressView.removeProcessingObject(faceLift);
		
		processComplete();
		
	}

	@Override
	public void onStarted(FaceLiftSystem system) {
		progressView.addProcessingObject(faceLift);
		progressView.setText("Processing ...");
	}

	@Override
	public boolean curveUpdated(DotView view, int index, Curve dotCurve,
			Path path) {
		// Indices follow the curve order set in onPostExecute. setFeaturePoints reports a change;
		// a change marks needsModify and syncs the system. Only the eye curves and the mouth curve
		// get their control adjustments and return true; brows and side curves return false.
		if (view == frontDotView) {
			boolean needsProcess = false;
			
			switch (index) {
			
			case 0:
				
				needsProcess = curModel.setFeaturePoints(Model.Feature.leftEye, dotCurve.points);
				break;
			case 1:
				needsProcess = curModel.setFeaturePoints(Model.Feature.rightEye, dotCurve.points);
				break;
			
			case 2:
				needsProcess = curModel.setFeaturePoints(Model.Feature.leftBrow, dotCurve.points);
				break;
			case 3:
				needsProcess = curModel.setFeaturePoints(Model.Feature.rightBrow, dotCurve.points);
				break;
			
			case 4:
				needsProcess = curModel.setFeaturePoints(Model.Feature.outerMouth, dotCurve.points);
				break;
			}
			

			if (needsProcess) {
				needsModify = true;
				faceLift.syncWithModelPoints();
			}
			
			if (index == 0 || index == 1) {
				dotCurve.xAvgControls();
				return true;
			}
			
			if (index == 4) {
				dotCurve.lipsControls();
				return true;
			}
			
		}
		
		
		
		return false;
	}
	
	
	
	@Override
	public void onBitmapChosen(NewPhotoHelper helper, Bitmap bitmap) {
		
		ThreadUtils.assertOnUIThread();

		// A fresh model is set before setupForBitmap, because createFaceLift and detection read
		// curModel.
		Model model = new Model();
		destroyFaceLift();
		this.curModel = model;
		setupForBitmap(bitmap);
		// Resets effects so no earlier effect values carry over to the new photo.
		doneSetup();
		
	}
	
	
	@Override
	public void onModelChosen(NewPhotoHelper helper) {
		
		// Picking a stored model always loads the first one.
		loadModel(Application.getShared().models.get(0));
		
		
	}



	
	@Override
	public void onBackPressed() {
		
		// While busy, back only shows a toast. Then it hides an open popup, then leaves a dot
		// state, and only then does the default back action run.
		if (progressView.getVisibility() == View.VISIBLE) {
			
			DialogUtils.makeToast("please wait until process finishes");
			return;
		}
		
		if (faceLift != null && !faceLift.isDestroyed() && faceLift.isProcessing()) {
			DialogUtils.makeToast("please wait until process finishes");
			return;
			
		}
		
		if (sliderPopup.getVisibility() == View.VISIBLE) {
			sliderPopup.setVisibility(View.INVISIBLE);
			return;
		}
		
		if (getCurState() == State.frontDots)
			gotoState(State.mainFront);
		else if (getCurState() == State.sideDots)
			gotoState(State.mainSide);
		else
			super.onBackPressed();
		
	}

	/**
	 * Order must match the bottom bar's addItem order, since ordinals double as item indices.
	 */
	enum BottomBarEnum {
		newPhoto, adjust, finalize, reset, compare
	}

	enum OptionsEnum {
		forhead, eyes, nose, cheeks, mouth, chin, neck, skin
	}

	enum State {
		mainFront, mainSide, frontDots, sideDots
	}

	/**
	 * Adapts one view to a StateSwitcher switch. Turning on makes it VISIBLE; turning off makes it
	 * GONE, which also frees its layout space.
	 */
	static class ViewVisibleSwitch extends Switch {

		View view;
		
		public ViewVisibleSwitch(View view) {
			
			
			this.view = view;
		}
		
		public static StateSwitcher.Switch makeSwitch(View view) {
			return new ViewVisibleSwitch(view).getSwitch();
		}
		
		public StateSwitcher.Switch getSwitch() {
			// The returned switch forwards turnOn and turnOff to this object's inherited methods.
			return new StateSwitcher.Switch() {
				@Override
				public void turnOn() {
					ViewVisibleSwitch.this.turnOn();
				}
				@Override
				public void turnOff() {
					ViewVisibleSwitch.this.turnOff();
				}
				
			};
		}
		
		@Override
		protected void onDo() {
			view.setVisibility(View.VISIBLE);
		}

		@Override
		protected void offDo() {
			view.setVisibility(View.GONE);
			
		}

		@Override
		public boolean isOn() {
			// Reads the view's real visibility, so a view hidden elsewhere counts as off.
			return view.getVisibility() == View.VISIBLE;
		}

	}

}
