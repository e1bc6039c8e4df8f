package com.hxcr.umspay.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the UMS pay plug-in's start screen (the plug-in cannot be had here). Started with
 * the order text (extra "xml") and "istest", it takes no payment: it closes at once, cancelled,
 * so the order stays unpaid.
 */
public class Initialize extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
