/*
 * Shows alert dialogs and toasts. Every method either asserts it is on the UI thread or passes
 * through one that does. askExit builds on showAlert and finishes the activity when the Exit
 * button is pressed.
 */
package com.selverel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.selverel.libs.utils.ThreadUtils;

public class DialogUtils {

	public static AlertDialog showOk(Context context, CharSequence alertText) {
		ThreadUtils.assertOnUIThread();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(alertText);
		// A null listener makes Ok simply dismiss the dialog.
		builder.setPositiveButton("Ok", null);
		return builder.show();
	}

	public static AlertDialog showOk(Context context, int alertTitle, int alertText) {
		ThreadUtils.assertOnUIThread();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(alertTitle);
		builder.setMessage(alertText);
		builder.setPositiveButton("Ok", null);
		return builder.show();
	}
	
	// Make an ALERT!
	public static AlertDialog showAlert(Context context, CharSequence alertText, CharSequence positiveText, CharSequence negativeText, DialogInterface.OnClickListener click) {
		ThreadUtils.assertOnUIThread();
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(alertText);
		builder.setPositiveButton(positiveText, click);
		
		// With null negativeText no negative button is added; when one is added, it only
		// dismisses.
		if (negativeText != null) {
			builder.setNegativeButton(negativeText, null);
		}
		
		return builder.show();
	}
	
	// a TOAST maker
	public static void makeToast(CharSequence s) {
		ThreadUtils.assertOnUIThread();
		
		// Text of 30 characters or fewer gets a short toast, so a 31-character message gets
		// LENGTH_LONG.
		boolean shortString = s.length() <= 30;
		makeToast(s, !shortString);
	}
	
	/**
	 * Has no assertion of its own; the overload it calls performs the UI-thread check.
	 */
	public static void makeToast(int stringId) {
		makeToast(AppKeys.getContext().getString(stringId));
	}
	
	public static void makeToast(CharSequence s, boolean longLength) {
		ThreadUtils.assertOnUIThread();
		
		int duration = longLength?Toast.LENGTH_LONG:Toast.LENGTH_SHORT;
		
		// Uses the application context, so the toast does not depend on any particular activity.
		Toast toast = Toast.makeText(AppKeys.getContext(), s, duration);
		toast.show();
	}

	// Ask if should be exit!!!
	public static void askExit(final Activity activity) {
		ThreadUtils.assertOnUIThread();
		
		String message = "Are you sure you want to exit the app?";
		String yes = "Exit";
		String no = "No";
		
		showAlert(activity, message, yes, no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				activity.finish();
			}
		});
	}
	
}
