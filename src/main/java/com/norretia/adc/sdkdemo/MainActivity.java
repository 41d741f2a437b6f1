/*
 * Builds the splash layout on creation, then immediately replaces it with ContentView's layout.
 */
package com.norretia.adc.sdkdemo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		new ActivitySplash().onCreate(this);
		ContentView.setContentView(this);

	}
}
