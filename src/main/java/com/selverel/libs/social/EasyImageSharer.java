/*
 * Takes a bitmap from the delegate and either saves it to the pictures folder, or writes it as a
 * JPEG to the cache directory and hands that file to a share intent or an email. The goal field
 * records the pending action: saveNow starts writing, onSaveComplete stores the file and re-enters
 * doShare or email, whose second saveNow call finds the file and sends it. Written files are
 * reused by later calls until resetSaves clears them or they disappear from disk. Facebook uploads
 * skip files and send the bitmap directly.
 */
package com.selverel.libs.social;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.os.SystemClock;

import com.selverel.libs.ShareUtils;
import com.selverel.libs.facebook.FacebookHelper;
import com.selverel.libs.facebook.R;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.BitmapUtils.OnSaveCompleteListener;
import com.selverel.utils.DeviceInfo;
import com.selverel.utils.DialogUtils;
import com.selverel.utils.FilePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.commons.io.IOUtils;

/**
	 * Saves a bitmap to the pictures folder, or shares it through a share intent,
	 * email or a facebook upload.
	 */
	public class EasyImageSharer implements OnSaveCompleteListener {

		String subject;
		String body;
		String[] shareParams;
		File saved;
		File shareSaved;
		Goal goal;
		Activity activity;
		String prefix;
		Delegate delegate;

		/**
		 * Caption used for every facebook upload.
		 */
		public static String shareText = "Check out my photo, edited using SelveRel Photo Editor";

		public interface Delegate
		{
			Bitmap getShareBitmap(EasyImageSharer caller);
		}

		public EasyImageSharer(String prefix, Activity activity, Delegate delegate)
		{
			this.activity = activity;
			this.prefix = prefix;
			this.delegate = delegate;
		}

		private boolean checkHasEmail()
		{
			if (!DeviceInfo.supportsSimpleEmail())
			{
				DialogUtils.showOk(activity, R.string.dialogok_noemail_title, R.string.dialogok_noemail_message);
				return false;
			}
			return true;
		}

		private boolean checkInternetConnection()
		{
			if (!DeviceInfo.isInternetConnected())
			{
				DialogUtils.showOk(activity, R.string.dialogok_nointernet_title, R.string.dialogok_nointernet_message);
				return false;
			}
			return true;
		}

		public void resetSaves()
		{
			saved = null;
			shareSaved = null;
		}

		/**
		 * Starts saving if no usable saved file exists for the current goal.
		 * Returns true if a save was started, false if the existing file can be used.
		 */
		boolean saveNow()
		{
			boolean doSave = false;
			if (saved != null && !saved.exists())
				saved = null;
			if (shareSaved != null && !shareSaved.exists())
				shareSaved = null;
			// For the save goal the second clause is always true, so a save starts only when no
			// saved file exists; for other goals it starts only when shareSaved is null. Example:
			// a second share after a successful one finds shareSaved, returns false, and the
			// caller shares the existing file.
			if ((saved == null || goal != Goal.save) && (shareSaved == null || goal == Goal.save || !shareSaved.exists()))
			{
				Bitmap toSave = delegate.getShareBitmap(this);
				if (goal == Goal.save)
				{
					BitmapUtils.saveToPictures(activity, toSave, prefix, this);
				} else
				{
					boolean success = false;
					// The name uses whole seconds since boot, so two shares within the same second
					// write to the same file.
					File saveTo = new File(FilePaths.getCacheDir(), "share" + (SystemClock.elapsedRealtime() / 1000) + ".jpg");
					FileOutputStream fos = null;
					try
					{
						fos = new FileOutputStream(saveTo);
						success = toSave.compress(CompressFormat.JPEG, 95, fos);
					} catch (FileNotFoundException e)
					{
						success = false;
					} finally
					{
						IOUtils.closeQuietly(fos);
					}
					if (success)
					{
						// Called synchronously, so doShare or email re-enters saveNow before this
						// method returns.
						onSaveComplete(saveTo);
					} else
					{
						DialogUtils.makeToast("Error sharing");
					}
				}

				// True even when writing failed, so the caller does not share at once; after a
				// failure nothing is sent.
				doSave = true;
			}
			return doSave;
		}

		public Goal getGoal()
		{
			return goal;
		}

		public void save()
		{
			goal = Goal.save;
			saveNow();
		}

		public void share(String... shareParams)
		{
			this.shareParams = shareParams;
			doShare();
		}

		private void doShare()
		{
			goal = Goal.share;
			// When a save started, the share happens from onSaveComplete instead.
			if (!saveNow())
			{
				ShareUtils.shareImage(this.activity, this.shareSaved, null, this.shareParams);
			}
		}

		public void facebookShare()
		{
			if (checkInternetConnection())
			{
				goal = Goal.facebook;
				Bitmap bitmap = delegate.getShareBitmap(this);
				FacebookHelper.uploadPhoto(this.activity, bitmap, shareText);
			}
		}

		public void email(String subject, String body)
		{
			if (checkInternetConnection() && checkHasEmail())
			{
				goal = Goal.email;
				// Subject and body are kept across the save so onSaveComplete can call email with
				// them again, rerunning both checks.
				this.subject = subject;
				this.body = body;
				if (!saveNow())
				{
					ShareUtils.shareEmail(this.activity, this.shareSaved, subject, body);
					this.subject = null;
					this.body = null;
				}
			}
		}

		@Override
		public void onSaveComplete(File saved)
		{
			if (goal == Goal.save)
				this.saved = saved;
			else
				this.shareSaved = saved;
			// Save and facebook goals need no follow-up, and a null goal is ignored.
			if (goal != null && goal != Goal.save)
			{
				if (goal == Goal.share)
					doShare();
				else if (goal == Goal.email)
					email(subject, body);
			}
		}


		enum Goal
		{
			facebook, email, share, save,
		}
	}
