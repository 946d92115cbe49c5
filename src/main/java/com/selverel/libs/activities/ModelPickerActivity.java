/*
 * Shows a grid of public and a grid of private models, returns the tapped one as the activity
 * result, and offers a delete mode for private models. Model lists and deletion come from the
 * runnable set in Config, asked with the request codes below. The mDelete flag is shared with the
 * listeners and adapter: it picks which delete button shows, whether items wiggle, and whether a
 * tap returns a model or asks to delete it.
 */
package com.selverel.libs.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.selverel.libs.adapter.AssetImageAdapter;
import com.selverel.libs.drawable.RoundRectButtonDrawable;
import com.selverel.utils.DeviceInfo;
import com.selverel.utils.DialogUtils;
import com.selverel.utils.Flurry;

public class ModelPickerActivity extends Flurry.Activity {
	protected static final String TAG = "ModelPickerActivity";

	/**
	 * True while in delete mode; flipped only by DeleteModeClickListener, so other code clicks
	 * deleteBtn to leave the mode.
	 */
	boolean mDelete = false;

	public static final int GET_PUBLIC_MODELS = 1;
	public static final int GET_PRIVATE_MODELS = 2;
	public static final int DELETE_PRIVATE_MODEL = 3;

	Button deleteBtn;
	Button deleteDoneBtn;

	/**
	 * Position of the private model being deleted, set just before the DELETE_PRIVATE_MODEL
	 * request so the runnable can read it from the activity.
	 */
	public int selectedItem = -1;

	public int wiggleStart = 0;

	ModelImageAdapter privateAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_model_picker);

		Button cancelBtn = (Button) findViewById(R.id.cancelbtn);

		cancelBtn.setOnClickListener(new CancelClickListener(this));

		RoundRectButtonDrawable rrDraw = new RoundRectButtonDrawable();
		cancelBtn.setBackgroundDrawable(rrDraw);

		deleteDoneBtn = (Button) findViewById(R.id.deletedonebtn);
		deleteBtn = (Button) findViewById(R.id.deletebtn);
		deleteBtn.setOnClickListener(new DeleteModeClickListener(this));
		deleteDoneBtn.setOnClickListener(new DeleteDoneClickListener(this));

		deleteBtn.setBackgroundDrawable(new RoundRectButtonDrawable());
		deleteDoneBtn.setBackgroundDrawable(new RoundRectButtonDrawable());

		updateDeleteBtns();

		this.setupPublicGridView();
		this.setupPrivateGridView();
	}

	public void updateDeleteBtns() {
		if (mDelete) {
			deleteDoneBtn.setVisibility(View.VISIBLE);
			deleteBtn.setVisibility(View.GONE);
		} else {
			deleteDoneBtn.setVisibility(View.GONE);
			deleteBtn.setVisibility(View.VISIBLE);
		}
	}

	public void updateWiggles(View view) {
		if (mDelete) {
			Animation an = AnimationUtils.loadAnimation(ModelPickerActivity.this,
					R.anim.mf_widget_wiggle);
			view.startAnimation(an);
		} else {
			view.clearAnimation();
		}
	}

	/**
	 * Only the grid's current child frames are touched; frames bound later get their animation
	 * from the adapter's getView.
	 */
	public void updateWiggles() {
		GridView gv = (GridView) findViewById(R.id.privateGridView);
		for (int i = 0; i < gv.getChildCount(); ++i) {
			FrameLayout layout = (FrameLayout) gv.getChildAt(i);
			View v = layout.getChildAt(0);
			privateAdapter.updateWiggle(v);
		}
	}

	/**
	 * The request runs before the refresh so the grid is rebuilt from the list after removal.
	 */
	public void deleteItem(int pos) {
		selectedItem = pos;
		Config.run(this, DELETE_PRIVATE_MODEL);
		refreshPrivateGridView();
	}

	public void refreshPrivateGridView() {
		GridView gv = (GridView) findViewById(R.id.privateGridView);
		AssetImageAdapter adapter;

		adapter = (AssetImageAdapter) Config.run(this, GET_PRIVATE_MODELS);

		// With no private models the grid, its heading and the delete button are hidden; delete
		// mode is first toggled off through the button's listener, which sets the button visible
		// again, so hiding it must come last.
		if (adapter == null || adapter.getCount() == 0) {
			gv.setAdapter(null);
			gv.setVisibility(View.GONE);

			View tx = findViewById(R.id.privateText);
			tx.setVisibility(View.GONE);

			if (mDelete) {
				deleteBtn.performClick();
			}

			deleteBtn.setVisibility(View.GONE);
		} else {
			// The new wrapper is kept in privateAdapter so updateWiggles reaches the current one.
			privateAdapter = new ModelImageAdapter(this, this, adapter);
			gv.setAdapter(privateAdapter);
			updateDeleteBtns();
		}
	}

	void setupPrivateGridView() {
		GridView gv = (GridView) findViewById(R.id.privateGridView);
		gv.setColumnWidth((int) (DeviceInfo.ppc() * 2.0));
		gv.setOnItemClickListener(new PrivateItemClickListener(this));
		gv.setOnItemLongClickListener(new PrivateItemLongClickListener(this));

		refreshPrivateGridView();
	}

	void askDelete(int pos) {
		DialogUtils.showAlert(ModelPickerActivity.this, "Delete private model?",
				"Delete", "No", new DeleteConfirmListener(this, pos));
	}

	public void setupPublicGridView() {
		GridView gv = (GridView) findViewById(R.id.publicGridView);
		gv.setColumnWidth((int) (DeviceInfo.ppc() * 2.0));
		gv.setOnItemClickListener(new PublicItemClickListener(this));
		AssetImageAdapter adapter = (AssetImageAdapter) Config.run(this,
				GET_PUBLIC_MODELS);
		gv.setAdapter(new ModelImageAdapter(this, this, adapter));
		// Unlike the private grid, this requires the runnable to return an adapter; the grid and
		// heading are hidden when it is empty.
		if (adapter.getCount() == 0) {
			gv.setVisibility(View.GONE);
			View tx = findViewById(R.id.publicText);
			tx.setVisibility(View.GONE);
		}
	}

	public void selected(boolean pub, int pos) {
		if (mDelete) {
			if (!pub) {
				askDelete(pos);
			}
		} else {
			Intent data = new Intent();

			if (pub) {
				data.setData(Uri.parse("public_model://" + pos));
			} else {
				data.setData(Uri.parse("private_model://" + pos));
			}

			setResult(RESULT_OK, data);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// Back leaves delete mode first, so a second back is needed to close.
		if (mDelete) {
			deleteBtn.performClick();
		} else {
			super.onBackPressed();
		}
	}

}
