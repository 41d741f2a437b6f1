/* Stand-in for Google Play services internals (com.google.android.gms, whose served releases have another API): the members the app's copies call. */
package com.google.android.gms.common.server.response;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Map;

/**
 * A response whose JSON fields are handed to typed setters; a subclass decides where they go.
 * Getter a(field), check d(field); setters a(field, value) and list setters b..i(field, values).
 */
public abstract class FastJsonResponse {
    public abstract Object a(String outputField);

    public abstract boolean d(String outputField);

    /**
     * The setters here have empty bodies, so an unhandled value is silently dropped, whereas the
     * library's base setters throw UnsupportedOperationException for a type that the subclass does
     * not override.
     */
    public void a(String outputField, String value) {
    }

    public void a(String outputField, byte[] value) {
    }

    public void a(String outputField, double value) {
    }

    public void a(String outputField, float value) {
    }

    public void a(String outputField, long value) {
    }

    public void a(String outputField, int value) {
    }

    public void a(String outputField, boolean value) {
    }

    public void a(String outputField, BigDecimal value) {
    }

    public void a(String outputField, BigInteger value) {
    }

    public void a(String outputField, Map<String, String> values) {
    }

    public void b(String outputField, ArrayList<BigDecimal> values) {
    }

    public void c(String outputField, ArrayList<BigInteger> values) {
    }

    public void d(String outputField, ArrayList<Boolean> values) {
    }

    public void e(String outputField, ArrayList<Double> values) {
    }

    public void f(String outputField, ArrayList<Float> values) {
    }

    public void g(String outputField, ArrayList<Integer> values) {
    }

    public void h(String outputField, ArrayList<Long> values) {
    }

    public void i(String outputField, ArrayList<String> values) {
    }
}
