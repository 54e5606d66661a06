/*
 * Builds the slide and shake animations used for page transitions, all timed from the shared
 * DURATION value. Each slide translates the view by whole multiples of its own width, so it works
 * at any screen size. The two slide-in animations wait a short start offset, so a paired slide-out
 * begins first. The two shake methods run two half-length moves in sequence inside one
 * AnimationSet.
 */
package com.welnelio.bookreader;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

	/**
	 * Length of a slide, in milliseconds. It is static and not final, so changing it changes every
	 * animation built afterwards. Shakes use half of it, and slide-ins use one 25th of it as a
	 * start delay.
	 */
	static long DURATION = 600;

	/**
	 * Moves the view from one full width to the right back to its resting place. It waits 600 / 25
	 * = 24 ms before starting, so when paired with slideOutToLeft the outgoing page begins moving
	 * first.
	 */
	public static Animation slideInFromRight(Activity activity) {
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, +1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromRight.setInterpolator(activity,
				android.R.anim.accelerate_decelerate_interpolator);
		inFromRight.setStartOffset(DURATION / 25);
		inFromRight.setDuration(DURATION);
		return inFromRight;
	}

	/**
	 * Moves the view from its resting place one full width to the left, with no start delay.
	 */
	public static Animation slideOutToLeft(Activity activity) {
		Animation outToLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		outToLeft.setInterpolator(activity,
				android.R.anim.accelerate_decelerate_interpolator);
		outToLeft.setDuration(DURATION);
		return outToLeft;
	}

	/**
	 * Mirror of slideInFromRight: it starts one width to the left, with the same 24 ms delay.
	 */
	public static Animation slideInFromLeft(Activity activity) {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		inFromLeft.setInterpolator(activity,
				android.R.anim.accelerate_decelerate_interpolator);
		inFromLeft.setStartOffset(DURATION / 25);
		inFromLeft.setDuration(DURATION);
		return inFromLeft;
	}

	/**
	 * Mirror of slideOutToLeft: it leaves one width to the right.
	 */
	public static Animation slideOutToRight(Activity activity) {
		Animation outToRight = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, +1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		outToRight.setInterpolator(activity,
				android.R.anim.accelerate_decelerate_interpolator);
		outToRight.setDuration(DURATION);
		return outToRight;
	}

	/**
	 * Two 300 ms halves: the first accelerates 0.6 of the width to the right, and the second
	 * starts at 300 ms and decelerates 0.6 of the width to the left. Passing false to AnimationSet
	 * lets each child keep its own interpolator.
	 */
	public static Animation shakeRightLeft(Activity activity) {

		long dur = DURATION / 2;

		AnimationSet set = new AnimationSet(false);

		Animation anim1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.6f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		anim1.setInterpolator(activity,
				android.R.anim.accelerate_interpolator);
		anim1.setDuration(dur);

		Animation anim2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -0.6f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		anim2.setInterpolator(activity,
				android.R.anim.decelerate_interpolator);
		anim2.setStartOffset(dur);
		anim2.setDuration(dur);

		set.addAnimation(anim1);
		set.addAnimation(anim2);
		return set;
	}

	/**
	 * Same timing and interpolators as shakeRightLeft, but the first half moves left and the
	 * second moves right.
	 */
	public static Animation shakeLeftRight(Activity activity) {
		long dur = DURATION / 2;
		AnimationSet set = new AnimationSet(false);

		Animation anim1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -0.6f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		anim1.setInterpolator(activity,
				android.R.anim.accelerate_interpolator);
		anim1.setDuration(dur);

		Animation anim2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.6f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		anim2.setInterpolator(activity,
				android.R.anim.decelerate_interpolator);
		anim2.setStartOffset(dur);
		anim2.setDuration(dur);

		set.addAnimation(anim1);
		set.addAnimation(anim2);
		return set;
	}
}
