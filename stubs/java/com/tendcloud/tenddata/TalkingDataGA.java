/*
 * Stand-in for the TalkingData game analytics SDK, which no registry serves and which reports to
 * an analytics service. Each report is written to the Android log under the tag "TalkingDataGA",
 * one line with the call and its values.
 */
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
	static void report(String call, Object... values) {
		StringBuilder line = new StringBuilder(call);
		for (Object value : values) {
			line.append(' ').append(value);
		}
		Log.i("TalkingDataGA", line.toString());
	}

	public static void onEvent(String eventId, Map<String, String> eventData) {
		report("onEvent", eventId, eventData);
	}
}
