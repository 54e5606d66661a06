/*
 * Full-screen, title-less dialog that shows one bitmap in a ScaleView fitted to the screen. A tap
 * on the image dismisses it.
 */
package com.welnelio.bookreader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ImageDialog extends Dialog {

	Activity activity;
	ScaleView imageView;
	private Bitmap bitmap;

	public ImageDialog(Activity activity, int theme, Bitmap bitmap) {
		super(activity, theme);
		this.activity = activity;
		this.bitmap = bitmap;
	}

	/**
	 * The view fills the dialog, FIT_CENTER keeps the whole bitmap visible at its aspect ratio,
	 * and its image-click listener closes this dialog.
	 */
	private ScaleView createImageView() {
		ScaleView view = new ScaleView(activity);
		view.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		view.setOnImageClickListener(new ImageDialogDismissListener(this));
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView. Android rejects feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setOwnerActivity(activity);
		imageView = createImageView();
		setContentView(imageView);
		// The bitmap from the constructor is applied only now, after the view has been created and
		// attached.
		imageView.setImageBitmap(bitmap);
	}
}
