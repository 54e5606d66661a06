package com.welnelio.bookreader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

// 章节图片：自上而下排列，点击一张时全屏查看
public class ImageSet extends Dialog {

	final Activity activity;
	final int theme;
	final BasePage page;
	final List<String> images;

	public ImageSet(Activity activity, int theme, BasePage page, List<String> images) {
		super(activity, theme);
		this.activity = activity;
		this.theme = theme;
		this.page = page;
		this.images = images;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ScrollView scroll = new ScrollView(activity);
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		for (String name : images) {
			ScaleView view = new ScaleView(activity);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setAdjustViewBounds(true);
			view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			view.setImageBitmap(page.getImage(name));
			view.setOnImageClickListener(new ImageSetClickListener(this, name));
			list.addView(view);
		}
		scroll.addView(list);
		setContentView(scroll);
	}
}
