/*
 * Backs a FastJsonResponse with a HashMap. Each typed setter, for single values and lists alike,
 * stores its argument under the field name, a(field) reads it back, and d(field) tests presence.
 * Values keep their boxed Java types, so a reader must cast to the type that the matching setter
 * used.
 */
package app.server.response;

import com.google.android.gms.common.server.response.FastJsonResponse;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A FastJsonResponse implementation that stores response data in a HashMap object.
 */
public abstract class MapResponse extends FastJsonResponse {

	/**
	 * Exposed through getMap, so writes made there show through a(field) and d(field).
	 */
	public final HashMap<String, Object> map = new HashMap<>();

	@Override
	public Object a(String outputField) {
		// Returns null both for a missing field and for one stored as null; d distinguishes them.
		return map.get(outputField);
	}

	@Override
	public boolean d(String outputField) {
		return map.containsKey(outputField);
	}

	/**
	 * Returns the map storing the data for this response.
	 */
	public HashMap<String, Object> getMap() {
		return map;
	}

	@Override
	public void i(String outputField, ArrayList<String> values) {
		// The list is stored by reference, not copied, so later changes to it appear in the
		// response.
		map.put(outputField, values);
	}

	@Override
	public void a(String outputField, Map<String, String> values) {
		map.put(outputField, values);
	}

	@Override
	public void a(String outputField, String value) {
		map.put(outputField, value);
	}

	@Override
	public void b(String outputField, ArrayList<BigDecimal> values) {
		map.put(outputField, values);
	}

	@Override
	public void a(String outputField, byte[] value) {
		map.put(outputField, value);
	}

	@Override
	public void e(String outputField, ArrayList<Double> values) {
		map.put(outputField, values);
	}

	@Override
	public void a(String outputField, BigDecimal value) {
		map.put(outputField, value);
	}

	@Override
	public void f(String outputField, ArrayList<Float> values) {
		map.put(outputField, values);
	}

	@Override
	public void a(String outputField, double value) {
		map.put(outputField, value);
	}

	@Override
	public void a(String outputField, float value) {
		map.put(outputField, value);
	}

	@Override
	public void a(String outputField, long value) {
		map.put(outputField, value);
	}

	@Override
	public void a(String outputField, int value) {
		// The int is autoboxed, so it reads back as an Integer rather than a Long.
		map.put(outputField, value);
	}

	@Override
	public void h(String outputField, ArrayList<Long> values) {
		map.put(outputField, values);
	}

	@Override
	public void c(String outputField, ArrayList<BigInteger> values) {
		map.put(outputField, values);
	}

	@Override
	public void a(String outputField, BigInteger value) {
		map.put(outputField, value);
	}

	@Override
	public void g(String outputField, ArrayList<Integer> values) {
		map.put(outputField, values);
	}

	/**
	 * Setting a field again overwrites the earlier value, whatever its type.
	 */
	@Override
	public void a(String outputField, boolean value) {
		map.put(outputField, value);
	}

	@Override
	public void d(String outputField, ArrayList<Boolean> values) {
		map.put(outputField, values);
	}

}
