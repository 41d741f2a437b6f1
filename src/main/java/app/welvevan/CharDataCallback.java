/*
 * Receives either the parsed StrokeData for a requested character or a bare failure.
 */
package app.welvevan;

public interface CharDataCallback {
    void onSuccess(StrokeData strokeData);
    void onError();
}
