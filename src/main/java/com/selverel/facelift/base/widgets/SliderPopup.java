/*
 * Builds a popup panel of labeled sliders. Each slider maps its integer progress onto a double
 * range from an OptionDef and reports changes to a Delegate along with the option's userData.
 * setup rebuilds the content: a close button first, then one slider per option, then an arrow
 * layout attached to the popup's parent. positionAround places the popup and the arrow together,
 * and visibility changes of the popup are mirrored to the arrow.
 */
package com.selverel.facelift.base.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selverel.libs.widget.BannerImage;
import com.selverel.libs.widget.ScreenInfoLayout;
import com.selverel.libs.widget.WidgetManager;
import com.selverel.photoeditor.widget.LabeledSeekBar;
import com.selverel.utils.BitmapUtils;
import com.selverel.utils.DeviceInfo;

import java.util.ArrayList;

public class SliderPopup extends ScreenInfoLayout implements LabeledSeekBar.OnSeekBarChangeListener{

    static public class OptionDef {
        /**
         * value sets the slider's initial position and is not written back as the slider moves.
         */
        public double value=0, min=0, max=1;
        public String title;
        /**
         * Passed back unchanged in each delegate call so the receiver can tell options apart.
         */
        public Object userData;
        public OptionDef(){}
        public OptionDef(String title){
            this.title = title;
        }
    }

    public interface Delegate{
        /**
         * value is already mapped into the option's min..max range.
         */
        public void onSeekChanged(SliderPopup popup, double value, Object userData, boolean fromUser);
        public void onSeekEnded(SliderPopup popup, double value, Object userData);
    }

    Delegate delegate;


    ScreenInfoLayout arrowContainer;
    LinearLayout linearLayout;
    ArrayList<SliderOption> sliders = new ArrayList<SliderOption>();

    public SliderPopup(Context context) {
        super(context);
        WidgetManager.makeWidget(this);

        linearLayout = new LinearLayout(context);
        addView(linearLayout);
        linearLayout.getLayoutParams().width= LayoutParams.MATCH_PARENT;
        linearLayout.getLayoutParams().height=LayoutParams.MATCH_PARENT;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        touchMoveEnabled = false;
    }

    
    public void setDelegate(Delegate delegate){
        this.delegate =delegate;
    }


    public void addArrow(){
        // The arrow is created only once; later setup calls reuse it, so it stays attached to the
        // parent found the first time.
        if (arrowContainer==null){
            BannerImage iv = new BannerImage(getContext());
            Bitmap bArrow = BitmapUtils.easyDecode("asset://libs/arrow.png");
            iv.setImageBitmap(bArrow);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DeviceInfo.dpToPixels(30), FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity=Gravity.CENTER;
            iv.setLayoutParams(lp);

            arrowContainer = new ScreenInfoLayout(getContext());
            // getParent() is read now, so the popup should already be in its parent when setup
            // runs.
            arrowContainer.attach((View) getParent());
            arrowContainer.addView(iv);
            arrowContainer.wrapContent();
            arrowContainer.fixSize();
            arrowContainer.setAllowOffscreen(true);
            arrowContainer.touchMoveEnabled =false;

        }
    }


    /**
     * Called last in setup, after addArrow has decided whether an arrow exists, so the extra
     * bottom space matches.
     */
    public void updatePadding(){
        int pad = DeviceInfo.dpToPixels(4);
        if (arrowContainer!=null)
            linearLayout.setPadding(pad, pad, pad, DeviceInfo.dpToPixels(20));
        else linearLayout.setPadding(pad, pad, pad, 0);
    }



    public static FrameLayout wrapFrame(View v) {
        FrameLayout fl = new FrameLayout(v.getContext());
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        ViewGroup.LayoutParams flp = new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(flp);
        if(lp != null) {
            fl.setLayoutParams(lp);
        }
        fl.addView(v);
        return fl;
    }
    public void addCloseButton(){
        ImageView iv = new ImageView(getContext());

        double dpi = 120;
        Bitmap b = BitmapUtils.easyDecode("asset://libs/closebtn.png");
        // Scale factor relative to a baseline of 120; a ppc of 240 gives 2 and doubles the bitmap.
        double s = DeviceInfo.ppc() / dpi;
        // Within 10% of the baseline the bitmap is used as decoded, without a resample.
        if(Math.abs(s-1) > 0.1) {
            b = BitmapUtils.scale(b, s);
        }
        iv.setImageBitmap(b);
        FrameLayout fl = wrapFrame(iv);
        linearLayout.addView(fl);

        // wrapFrame gave the image FrameLayout params, so the cast holds and the gravity pins it
        // to the right edge of its frame.
        FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams)iv.getLayoutParams();
        llp.gravity = Gravity.RIGHT;
        int pad = DeviceInfo.dpToPixels(5);
        iv.setPadding(pad, pad, pad, pad);

        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole popup; onVisibilityChanged then hides the arrow too.
                setVisibility(View.GONE);
            }
        });

    }

    static class SliderOption extends LabeledSeekBar{
        OptionDef def;
        private int getProgress (double value){
            // Maps value linearly onto 0..max progress; with min 0, max 2, value 0.5 and a max
            // progress of 100 the result is 25.
            return (int)Math.round(((value-def.min)/(def.max-def.min))*getMaxProgress());
        }
        public SliderOption(Context context, OptionDef def) {
            super(context, def.title);
            this.def = def;
            // Text size grows with DeviceInfo.screenSize(): 12 dp plus a fifth of that value.
            double percentOfDevicePercent = 2.0*DeviceInfo.screenSize()/10.0;
            int ts = (int)DeviceInfo.dpToPixels(12.0+percentOfDevicePercent);
            setTextSize(ts);
            // def is assigned first because getProgress reads it.
            setProgressValue(getProgress(def.value));
            int pad = DeviceInfo.dpToPixels(10);
            setSeekPadding(pad, 0, pad, 0);
        }
    }


    public void setup(OptionDef[] options){
        // Old sliders are dropped from the list here and from the layout below before the new ones
        // are shown.
        sliders.clear();
        for (int i=0; i<options.length; i++){
            SliderOption sl = new SliderOption(getContext(), options[i]);
            sl.setOnSeekBarChangeListener(this);
            sliders.add(sl);
        }
        linearLayout.removeAllViews();
        // Added before the sliders so the close button is the first child.
        addCloseButton();
        for (int i=0; i<sliders.size(); i++){
            linearLayout.addView(sliders.get(i));
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)sliders.get(i).getLayoutParams();
            // Each slider after the first copies its bottom margin into its top margin, spacing
            // neighbours apart.
            if (i>0)
                llp.topMargin = llp.bottomMargin;
        }

        addArrow();

        updatePadding();

    }


    @Override
    public void positionAround(View targetViewTop) {
        super.positionAround(targetViewTop);
        // The arrow is positioned against the same target so it stays aligned with the popup.
        if (arrowContainer!=null){
            arrowContainer.positionAround(targetViewTop);
        }

    }

    public void setOnSeekBarChangedListener(){
    }


   
  
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (changedView==this && arrowContainer!=null)
            arrowContainer.setVisibility(visibility);
    }


    @Override
    public void onProgressChanged(LabeledSeekBar sliderImpl, int progress, boolean fromUser) {
        // Inverse of getProgress: progress 25 of 100 on a 0..2 option reports 0.5.
        double p = (double)progress/(double)sliderImpl.getMaxProgress();
        // The cast holds because setup registers this listener only on SliderOption instances.
        SliderOption sl = (SliderOption) sliderImpl;
        double p2 = sl.def.min+(sl.def.max-sl.def.min)*p;
        if (delegate!=null)
            delegate.onSeekChanged(this, p2, sl.def.userData,fromUser);
    }
    @Override
    public void onStartTrackingTouch(LabeledSeekBar seekBar, int progress) {
    }
    @Override
    public void onStopTrackingTouch(LabeledSeekBar sliderImpl, int progress) {
        // Same mapping as onProgressChanged, but reported through onSeekEnded.
        double p = (double)progress/(double)sliderImpl.getMaxProgress();
        SliderOption sl = (SliderOption) sliderImpl;
        double p2 = sl.def.min+(sl.def.max-sl.def.min)*p;
        if (delegate!=null)
            delegate.onSeekEnded(this, p2, sl.def.userData);
    }
}
