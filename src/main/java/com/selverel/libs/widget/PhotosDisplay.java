/*
 * Shows a set of framed photos through an ItemDisplay that is both this view's drawable and its
 * touch listener. Clicking an item opens a dialog to pick a gallery photo, delete the item or
 * cancel. A gallery result arrives later through onSignal("onActivityResult"), which passes the
 * chosen file path to setPhoto. setPhoto decodes the file, frames it with makePolar and puts it on
 * the item whose index onItemClicked stored in selectedIndex, so the click must come before the
 * result. New items get a shared default bitmap that is cached in a static weak reference.
 */
package com.selverel.libs.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.selverel.libs.drawable.ItemDisplay;
import com.selverel.libs.drawable.ItemDisplay.OnItemClickedListener;
import com.selverel.libs.signal.SignalManager.SignalListener;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DialogUtils;
import com.selverel.utils.GalleryUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * A class to display photos as well as a selector to go into the photo
 * gallery to choose a photo
 */
public class PhotosDisplay extends BitmapView implements OnItemClickedListener,
		SignalListener {

	/**
	 * Asset that getDefault decodes to use as the picture for each newly added item.
	 */
	static public String defaultFile = "asset://polarbg.png";

	/**
	 * Shared by every instance; being weak, the bitmap can be collected once no item holds it, and
	 * getDefault then decodes it again.
	 */
	static WeakReference<Bitmap> defaultPic = null;

	ItemDisplay photos;
	/**
	 * Index of the item waiting for a gallery photo, set on click and read by setPhoto; -1 after
	 * delete or cancel.
	 */
	int selectedIndex = -1;
	Activity activity;
	GalleryUtils gallery;
	/**
	 * Last value passed to setAllowMovement, restored when the item dialog closes.
	 */
	boolean parentAllowTouch;

	public PhotosDisplay(Context context, AttributeSet attrs) {
		super(context, attrs);
		photos = new ItemDisplay(this.getResources());
		setDrawable(photos);
		setOnTouchListener(photos);

		photos.setOnItemClickedListener(this);

		// Other contexts need setActivity before startGallery, or the gallery intent gets a null
		// activity.
		if (context instanceof Activity) {
			setActivity((Activity)context);
		}
	}
	public PhotosDisplay(Context context) {
		this(context, null);
	}

	@Override
	public void setContentSize(int pWidth, int pHeight) {
		super.setContentSize(pWidth, pHeight);
		photos.setContentSize(pWidth, pHeight);
	}

	@Override
	public void onMatrixChanged(Matrix pMatrix) {
		super.onMatrixChanged(pMatrix);

		photos.setMatrix(pMatrix);
		photos.setSuperDimensions(getWidth(), getHeight());
	}


	public void onItemClicked(ItemDisplay who, final int index) {
		//signal that we clicked so no other touch is performed
		photos.setAllowMovement(false);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("Photo select");
		final String[] items = new String[] { "Choose Photo", "Delete", "Cancel" };
		// Kept for "Choose Photo" so that setPhoto, called after the gallery returns, knows which
		// item to fill.
		selectedIndex = index;
		builder.setItems(items, new DialogInterface.OnClickListener() {


			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					startGallery();

					break;
				case 1:
					photos.removeItem(index);
					selectedIndex = -1;
					break;
				default:
					selectedIndex = -1;
					break;
				}
			}

		});
		AlertDialog box = builder.show();
		box.setOnDismissListener(new DialogInterface.OnDismissListener() {		
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Restores the parent's setting rather than plain true, so movement the parent
				// disabled stays disabled.
				photos.setAllowMovement(parentAllowTouch);
			}
		});

	}

	/**
	 * Launch the gallery to pick a photo.
	 */
	public void startGallery() {
		GalleryUtils.startGalleryIntent(activity, this);
	}

	/**
	 * Load a photo for the selected item.
	 * Scale it and add a polaroid-esque frame.
	 * 
	 * @param filePath   Path of image file on disk.
	 */
	public void setPhoto(String filePath) {
		Bitmap newPic = null;
		try {
			newPic = BitmapUtils.decodeFile(filePath, null, 300);
			Bitmap polared = makePolar(newPic);
			// Only the framed copy is kept, so the decoded original is freed at once.
			newPic.recycle();
			newPic = polared;

		} catch (final FileNotFoundException e) {
			DialogUtils.showOk(this.getContext(), getContext().getString(R.string.picture_error));
		} catch (final IOException e) {
			DialogUtils.showOk(this.getContext(), getContext().getString(R.string.picture_error));
		} catch (final OutOfMemoryError e) {
			// makePolar may fail after decoding; the unframed copy is dropped, not shown.
			if (newPic != null)
				newPic.recycle();
			newPic = null;
			DialogUtils.showOk(this.getContext(), "Not enough memory to load picture");
		}

		// Only a successful decode and frame reaches this point, and selectedIndex must still name
		// the clicked item.
		if (newPic != null)
			photos.getItem(selectedIndex).setBitmap(newPic);

	}

	public void setActivity(Activity act) {
		activity = act;
	}

	public void onSignal(Object who, Comparable<?> message, Object[] args) {
		// The args are expected in the order request code, result code, Intent; the sender becomes
		// the activity if none was set.
		if (message.equals("onActivityResult")) {
			if (activity == null)
				activity = (Activity) who;

			gallery = new GalleryUtils(activity, this);
			int requestCode = (Integer) args[0];
			int resultCode = (Integer) args[1];
			gallery.start(requestCode, resultCode, (Intent) args[2], new GalleryUtils.OnFileObtainedListener() {
				public void OnFileObtained(String filePath) {
					if (filePath != null)
						setPhoto(filePath);

				}});
			// The gallery field is non-null only while start runs, which is all that
			// isGalleryRunning reports.
			gallery = null;
		}

	}

	public void drawFinal(Canvas canvas) {
		photos.drawFinal(canvas);
	}

	/**
	 * 
	 * @return a default polar picture
	 */
	public Bitmap getDefault() {
		// Returns the cached bitmap while it is still reachable; otherwise it decodes the asset
		// and caches it again, turning a load failure into a RuntimeException.
		Bitmap defaultBitmap = null;

		if (defaultPic != null)
			defaultBitmap = defaultPic.get();

		if (defaultBitmap == null) {
			try {
				defaultBitmap = BitmapUtils.decodeAsset(getContext().getAssets(), defaultFile, null, 400);
			} catch (IOException e) {
				throw new RuntimeException("could not load " + defaultFile, e);
			}

			if (defaultBitmap == null)
				throw new RuntimeException("could not load " + defaultFile);
			
			
			defaultPic = new WeakReference<Bitmap>(defaultBitmap);
		}

		return defaultBitmap;
	}

	/**
	 * For a 300x200 input the result is 340x240: a black fill, a white rectangle inset 2 px that
	 * leaves a 2 px black border, then the photo at (20,20) with an 18 px white margin. The input
	 * is not recycled here.
	 */
	public static Bitmap makePolar(Bitmap unpolared) {
		int width = unpolared.getWidth() + 40;
		int height = unpolared.getHeight() + 40;

		Bitmap polared = Bitmap.createBitmap(width, height, unpolared
				.getConfig());

		Canvas frame = new Canvas(polared);

		frame.drawARGB(255, 0, 0, 0);

		// Create the main part of the frame
		Rect fill = new Rect();
		fill.set(2, 2, width - 2, height - 2);
		Paint p = new Paint();
		p.setColor(0xffffffff);

		frame.drawRect(fill, p);

		frame.drawBitmap(unpolared, 20, 20, null);

		return polared;
	}

	public void clearAll() {
		photos.clear();
	}
	
	public void add() {
		
		Bitmap img;
		try {
			img = getDefault();
		} catch (final OutOfMemoryError e) {
			DialogUtils.showOk(this.getContext(), "Not enough memory to add photo");
			return;
		}
		
		// Every added item holds the same default bitmap instance until setPhoto replaces it.
		photos.addItem(img);

	}
	
	public void setAllowMovement(boolean allow) {
		parentAllowTouch = allow;
		photos.setAllowMovement(allow);
	}
	
	public boolean isGalleryRunning() {
		return (gallery != null);
	}
}
