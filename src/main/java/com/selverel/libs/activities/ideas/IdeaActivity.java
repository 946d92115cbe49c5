/*
 * Collects a short free-text message and submits it as a GET query to a feedback server, then
 * shows a thank-you or an error dialog. begin() hides the keyboard, copies the text into a field
 * and starts a worker thread that runs send(). send() encodes the package name and the message,
 * reads the whole response, counts an "ok" response (in any case) as success, and posts done()
 * back to the UI thread. The field t is non-null while a send is in progress, and onBackPressed
 * uses it to interrupt the send instead of closing the screen.
 */
package com.selverel.libs.activities.ideas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selverel.libs.activities.R;
import com.selverel.libs.widget.BannerImage;
import com.selverel.libs.widget.ProgressOverlay;
import com.selverel.libs.widget.SizeView;
import com.selverel.libs.widget.WidgetManager;
import com.selverel.utils.AppKeys;
import com.selverel.utils.DeviceInfo;
import com.selverel.utils.DialogUtils;
import com.selverel.utils.Flurry;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class IdeaActivity extends Flurry.Activity
{
    EditText textBox;

    ProgressOverlay overlay;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_idea);

        SizeView sz = (SizeView) findViewById(R.id.topView);
        // Caps the top view at 300 by 300 dp, converted to pixels for this device.
        sz.setMaxSize(DeviceInfo.dpToPixels(300), DeviceInfo.dpToPixels(300));

		textBox = (EditText)WidgetManager.findViewById(this, R.id.editText);

        View send = findViewById(R.id.sendBtn);
        send.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                begin();
            }
        });

        overlay = new ProgressOverlay(this);

        ViewGroup topView = (ViewGroup) findViewById(R.id.topView);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
        overlay.attachTo(topView, params);

        // The overlay starts hidden; send shows it for the time of the request and hides it again
        // afterwards.
        overlay.show(false);


        textBox.setOnEditorActionListener(new EditText.OnEditorActionListener()
        {
            @Override
            public boolean	onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only a real Enter key event starts sending; an editor action delivered with a
                // null event is ignored here, and returning false leaves the default handling in
                // place.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textBox.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    begin();
                }
                return false;
            }
        });
        textBox.setImeOptions(EditorInfo.IME_ACTION_SEND);


         BannerImage banner = (BannerImage)WidgetManager.findViewById(this, R.id.ideaImage);
         Drawable ideaimg = getResources().getDrawable(R.drawable.ideabulb);
         banner.setImageDrawable(ideaimg);

    }

    /**
     * Opens this screen from any activity without expecting a result.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, IdeaActivity.class);
        activity.startActivity(intent);
    }

    public void begin()
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textBox.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        text = textBox.getText().toString();

        // Needs more than one non-blank character; for example, " a " trims to "a" (length 1) and
        // is silently ignored.
        if (text.trim().length() > 1)
        {
            t = new Thread(new Runnable()
            {
                public void run()
                {
                    send();
                }
            });

            t.start();
        }
    }
 
    /**
     * Snapshot of the box taken on the UI thread, so the worker thread never reads the EditText
     * itself.
     */
    String text;

    /**
     * Non-null from thread start until send clears it, just before posting the result.
     */
    Thread t;

    // posts the message to the feedback server, then reports the outcome on the UI thread
    public void send()
    {
        overlay.show(true);

        String package_name = AppKeys.getPackageName();
        List<NameValuePair> params = new LinkedList<NameValuePair>();
        params.add(new BasicNameValuePair("id", package_name));
        params.add(new BasicNameValuePair("message", text));

        // URL-encodes both values; for example, the message "a&b c" becomes message=a%26b+c, so an
        // & in the text cannot split the parameters.
        String paramString = URLEncodedUtils.format(params, "utf-8");
        String url = "http://feedback.example/nativemobile/androidapps/feedback/add.php" + "?" + paramString;

        boolean result;
        InputStream is = null;
        try
        {
            URL ur = new URL(url);
            is = ur.openStream();
            String response = IOUtils.toString(is);

            // Success requires the whole body to equal "ok" ignoring case; "OK" passes, but "ok"
            // followed by a newline does not.
            result = response.equalsIgnoreCase("ok");
        }
        catch (MalformedURLException e)
        {
            result = false;
        }
        catch (IOException e)
        {
            result = false;
        }
        // Also reached when opening the stream failed and is is still null.
        IOUtils.closeQuietly(is);

        t = null;
        final boolean good = result;
        IdeaActivity.this.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                done(good);
            }
        });

        overlay.show(false);
    }

    /**
     * On success, the box is cleared and the screen closes once the dialog is dismissed; on
     * failure, the text is kept so the user can retry.
     */
    public void done(boolean success)
    {
        if (success)
        {
            Dialog dialog = DialogUtils.showOk(this, "Thank you so much :)");
            dialog.setOnDismissListener(new Dialog.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    finish();
                }
            });
            textBox.setText("");
        }
        else
        {
            DialogUtils.showOk(this, "There was an error sending your feed back. Please do try again.");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // firstTime is an instance field, so "idea_shown" is logged once per created activity, not
        // on every resume.
        if (firstTime)
        {
            FlurryAgent.onEvent("idea_shown");
            firstTime = false;
        }
    }
    boolean firstTime = true;


    @Override
    public void onBackPressed()
    {
        // While a send is running, back only interrupts the worker thread; once send has cleared
        // t, the next press closes the screen.
        if (t != null)
        {
            t.interrupt();
        }
        else
        {
            finish();
        }
    }
}
