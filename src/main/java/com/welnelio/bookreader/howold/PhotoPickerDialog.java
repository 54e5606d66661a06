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
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
       
        
        LinearLayout root = new LinearLayout(activity);

        float dp = activity.getResources().getDisplayMetrics().density;
        {
	        ViewGroup.LayoutParams flp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	        root.setLayoutParams(flp);
	        root.setOrientation(LinearLayout.VERTICAL);
	        root.setBackgroundColor(Color.WHITE);
        }
        
        {
	        TextView b1 = new TextView(activity);
	        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
	        b1.setLayoutParams(rlp);
	        b1.setGravity(Gravity.CENTER);
	        b1.setTextColor(Color.BLACK);
	        b1.setTextSize(18);
	        b1.setText("从手机相册选择");
	        b1.setOnClickListener(new GalleryClickListener(this));
	        root.addView(b1);
        }
        
        {
	        // thin divider line between the two options
	        LinearLayout l = new LinearLayout(activity);
	        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
	        llp.setMargins((int)(dp * 4), 0, (int)(dp * 4),0);
	        l.setLayoutParams(llp);
	        l.setBackgroundColor(Color.GRAY);
	        root.addView(l);
        }
        
        
               
        {
	        TextView b2 = new TextView(activity);
	        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
	        b2.setLayoutParams(llp);
	        b2.setGravity(Gravity.CENTER);
	        b2.setTextColor(Color.BLACK);
	        b2.setTextSize(18);
	        b2.setText("拍一张");
	        root.addView(b2);
	        b2.setOnClickListener(new CameraClickListener(this));
        }
        
        
        this.setContentView(root);
    
        WindowManager.LayoutParams p = this.getWindow().getAttributes();

        p.width = (int)(activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        p.height = (int)(dp * 320 / 2);
        p.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(p);
	}
	
	
}
