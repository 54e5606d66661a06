/*
 * Shows a small untitled dialog with two equal rows: one opens an image chooser and one starts
 * camera capture. Each row uses a click listener that calls back into this dialog. Both actions
 * start an activity for result on the owning Activity, with request codes 1001 and 1002, so the
 * result arrives there; the dialog then dismisses itself. Cancelling instead runs
 * PickerCancelListener, which passes null to the supplied callback.
 */
package com.welnelio.bookreader.howold;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PhotoPickerDialog extends Dialog {

	Activity activity;
	
	public PhotoPickerDialog(Activity context, ValueCallback cancelCallback) {
		super(context, android.R.style.Theme_Dialog);
		this.activity = context;
		this.setOnCancelListener(new PickerCancelListener(this, cancelCallback));
	}
	
	final void openGallery(){
		
		Intent i = new Intent();
		i.setType("image/*");
		i.setAction(Intent.ACTION_GET_CONTENT);
		Intent chooser = Intent.createChooser(i, "选择图片");
		
		activity.startActivityForResult(chooser, 1001);
		// dismiss does not fire the cancel listener, so the callback gets null only when the user
		// cancels.
		this.dismiss();
	}
	
	void openCamera(){
		Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
		activity.startActivityForResult(i, 1002);
		this.dismiss();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // This must run before setContentView below, or the window feature request throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
       
        
        LinearLayout root = new LinearLayout(activity);

        // Pixels per dp, used for the divider margins and the dialog height.
        float dp = activity.getResources().getDisplayMetrics().density;
        {
	        ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        root.setLayoutParams(flp);
	        root.setOrientation(LinearLayout.VERTICAL);
	        root.setBackgroundColor(Color.WHITE);
        }
        
        {
	        TextView gallery = new TextView(activity);
	        // Zero height with weight 1 makes the two option rows split the space left after the
	        // 1-pixel divider evenly.
	        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
	        gallery.setLayoutParams(rlp);
	        gallery.setGravity(Gravity.CENTER);
	        gallery.setTextColor(Color.BLACK);
	        gallery.setTextSize(18);
	        gallery.setText("从手机相册选择");
	        gallery.setOnClickListener(new GalleryClickListener(this));
	        root.addView(gallery);
        }
        
        {
	        // thin divider line between the two options
	        LinearLayout divider = new LinearLayout(activity);
	        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	        // Insets the divider by 4dp on each side, e.g. 8 pixels at density 2.
	        llp.setMargins((int)(dp * 4), 0, (int)(dp * 4),0);
	        divider.setLayoutParams(llp);
	        divider.setBackgroundColor(Color.GRAY);
	        root.addView(divider);
        }
        
        
               
        {
	        TextView camera = new TextView(activity);
	        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
	        camera.setLayoutParams(llp);
	        camera.setGravity(Gravity.CENTER);
	        camera.setTextColor(Color.BLACK);
	        camera.setTextSize(18);
	        camera.setText("拍一张");
	        root.addView(camera);
	        camera.setOnClickListener(new CameraClickListener(this));
        }
        
        
        this.setContentView(root);
    
        WindowManager.LayoutParams p = this.getWindow().getAttributes();

        // Width is 90% of the screen, e.g. 972 pixels on a 1080-pixel display. Height is 160dp,
        // e.g. 320 pixels at density 2.
        p.width = (int)(activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        p.height = (int)(dp * 320 / 2);
        p.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(p);
	}
	
	
}
