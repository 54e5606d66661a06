package com.welnelio.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The README's start: the example host opens BookReader on the sample book and prints its screen.
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

	@Test
	public void openSampleBook() {
		ExampleActivity activity = open("bookreader", "BookReader", new Intent().putExtra("o_id", 1).putExtra("o_rev", 1));
		System.out.println("== BookReader on data/1-1 ==");
		print(activity.findViewById(android.R.id.content), "");
	}

	public static ExampleActivity open(String packageName, String className, Intent extras) {
		ExampleHost host = (ExampleHost) RuntimeEnvironment.getApplication();
		// NEW_TASK is needed because the context is the Application, not an Activity.
		host.launch(host, packageName, className, Intent.FLAG_ACTIVITY_NEW_TASK, extras);
		// Robolectric only records the start, so the recorded intent is taken and built into the
		// activity here.
		Intent intent = shadowOf(host).getNextStartedActivity();
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class, intent).setup().get();
		// Idling runs work posted during setup, such as APP_PING.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void print(View view, String indent) {
		// Both INVISIBLE and GONE views are skipped, children included.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println(indent + ((TextView) view).getText());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}
