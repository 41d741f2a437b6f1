/*
 * Turns the string body of a request into a list of BookCount objects and hands it to the
 * subclass's success method. The network path and the cache path parse in the same way. A parse
 * failure prints its trace and ends there.
 */
package com.calnoto.writing.model;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 教材数量返回的回调结果
 */
public abstract class JiaoCaiCountCallback extends StringCallback {
    /**
     * 返回BookCount列表
     */
    public abstract void success(List<BookCount> bookCounts);

    /**
     * Malformed JSON, or a missing result, book or count key, is printed and success is skipped.
     * Exceptions thrown by success are caught the same way.
     */
    @Override
    public void onSuccess(Response<String> response) {
        // Declared outside the try block but used only inside it.
        JSONObject object = null;
        try {
            object = new JSONObject(response.body());
            JSONArray array = object.getJSONArray("result");

            List<BookCount> bookCounts = new ArrayList<>();
            // An empty result array still calls success, with an empty list.
            for (int i = 0, size = array.length(); i < size; i++) {
                JSONObject bookCountO = array.getJSONObject(i);
                BookCount bookCount = new BookCount();
                bookCount.setBook(bookCountO.getString("book"));
                // getInt also accepts a numeric string, and throws on anything else, which aborts
                // the whole parse.
                bookCount.setCount(bookCountO.getInt("count"));
                bookCounts.add(bookCount);
            }

            // Runs only after every entry has parsed, so one bad entry drops the whole list.
            success(bookCounts);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCacheSuccess(Response<String> response) {
        // A cached body is parsed just like a network one, so success can run once for the cache
        // and again for the network, depending on the cache mode.
        onSuccess(response);
    }
}
