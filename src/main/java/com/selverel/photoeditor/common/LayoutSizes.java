/*
 * Holds app-wide layout dimensions in static fields that stay zero until calculateSizes fills them
 * from the screen width and DeviceInfo.ppc(), plus a clamp helper. Later sizes are derived from
 * earlier ones, so the order of assignments inside calculateSizes matters.
 */
package com.selverel.photoeditor.common;

import com.selverel.utils.DeviceInfo;

public class LayoutSizes {


	public static int naviButtonSize;
	public static int optnHeight;
	public static int optnButtonHeight;
	public static int optnButtonWidth;
	public static int singleSliderWidthL;
	public static int singleSliderWidthS;
	public static double cornerRadius;
	public static int thinStroke, thickStroke;
	public static float defaultTextSize;
	public static float dialogTextSize;
	public static int dialogWidth;
	public static float addonTextSize;
	public static int naviPad;
	public static int optnPadL, optnPadS;
	public static int sliderPadL, sliderPadS;

//	for normal main buttons ( including image button)
	public static int mainButtonSize;
	public static int mainButtonLabelWidth;

	public static double textHeight; //This is to help better center text

	public static float maxZoom;
	public static float minZoom;

	public static void calculateSizes() {
		double minDim = DeviceInfo.getScreenWidth();
		double ppc = DeviceInfo.ppc();

//        outter toolbar height
		optnHeight = (int) Math.max(minDim * 0.20, ppc*1.0);
		mainButtonSize= (int) Math.max(minDim * 0.10, ppc*0.75);
		mainButtonLabelWidth = (int) (mainButtonSize*1.5);
		naviButtonSize = (int) Math.max(minDim * 0.20, ppc*1.0);
		optnButtonHeight = optnHeight;
		optnButtonWidth = (int) (optnButtonHeight*0.75);

//		this is for brush size and opacity slider
		singleSliderWidthL=(int)(minDim*0.5);
		singleSliderWidthS=singleSliderWidthL/2;
		dialogWidth = (int) (minDim*0.8);

		naviPad= (int) (naviButtonSize*0.2);
		optnPadL = (int) (optnButtonHeight*0.1);
		optnPadS = optnPadL/2;
		sliderPadL = (int) (optnHeight*0.2);
		sliderPadS = sliderPadL/2;
		cornerRadius=0.2;
		thinStroke = DeviceInfo.dpToPixels(1);
		thickStroke = DeviceInfo.dpToPixels(4);
		textHeight = 0.25;
		defaultTextSize = (float)optnButtonHeight*0.15f;
		addonTextSize = (int) Math.max(minDim * 0.05, ppc*0.5);
		dialogTextSize = (float) Math.max(dialogWidth/20.0, ppc*0.25) ;

		maxZoom = 10;
		minZoom = 0.2f;
	}

	/**
	 * Reversed bounds are swapped first, so clampValue(5, 3, 1) returns 3. Equal bounds return min
	 * whatever the value, and a NaN value comes out of the min and max calls as NaN.
	 */
	public static double clampValue(double value, double min, double max) {
		if(min != max) {
			if(min > max) {
				double temp = min; min = max; max = temp;
			}
			value = Math.min(value, max);
			value = Math.max(value, min);
		} else {
			value = min;
		}
		return value;
	}
}
