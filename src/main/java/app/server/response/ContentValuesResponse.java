/*
 * Backs a FastJsonResponse with a ContentValues store. Each typed a(field, value) setter here
 * stores its value under the field name, a(field) reads it back, and d(field) reports whether the
 * name is present. Subclasses supply the rest, and the store is exposed through getContentValues.
 */
package app.server.response;

import android.content.ContentValues;

import com.google.android.gms.common.util.VisibleForTesting;

import com.google.android.gms.common.server.response.FastJsonResponse;

/**
 * A FastJsonResponse implementation that stores response data in a ContentValues object.
 */
public abstract class ContentValuesResponse extends FastJsonResponse {

	public final ContentValues values;

	public ContentValuesResponse() {
		values = new ContentValues();
	}

	@VisibleForTesting
	public ContentValuesResponse(ContentValues values) {
		// Keeps the given object itself rather than a copy, so changes the caller makes show up in
		// this response.
		this.values = values;
	}

	@Override
	public Object a(String outputField) {
		// Returns null both for an unset field and for one stored as null; d tells them apart.
		return values.get(outputField);
	}

	@Override
	public boolean d(String outputField) {
		return values.containsKey(outputField);
	}

	/**
	 * Returns the ContentValues object storing the data for this response.
	 */
	public ContentValues getContentValues() {
		return values;
	}

	@Override
	public void a(String outputField, String value) {
		values.put(outputField, value);
	}

	@Override
	public void a(String outputField, byte[] value) {
		values.put(outputField, value);
	}

	@Override
	public void a(String outputField, double value) {
		values.put(outputField, value);
	}

	@Override
	public void a(String outputField, float value) {
		values.put(outputField, value);
	}

	@Override
	public void a(String outputField, long value) {
		values.put(outputField, value);
	}

	@Override
	public void a(String outputField, int value) {
		values.put(outputField, value);
	}

	@Override
	public void a(String outputField, boolean value) {
		values.put(outputField, value);
	}

}
