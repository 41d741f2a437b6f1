/*
 * Fetches extra data for one character in StrokeActivity. On success the result is shown through
 * applyCharExtra and then stored through extraDao with its update time. A writable database is
 * opened before the write and closed after it. A null result leaves both the screen and the store
 * unchanged.
 */
package app.writing.ui;

import com.calnoto.writing.activity.StrokeActivity;
import com.calnoto.writing.model.CharNewData;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

public class CharFetchCallback extends JsonCallback<BaseResponse<CharNewData>> {
    public final StrokeActivity activity;
    public final char character;

    public CharFetchCallback(StrokeActivity activity, char character) {
        super();
        this.activity = activity;
        this.character = character;
    }

    @Override
    public void onError(Response<BaseResponse<CharNewData>> response) {
        super.onError(response);
        // On a network error the pinyin falls back to getPinyinArray for the same character.
        String[] pinyins = activity.getPinyinArray(character);
        activity.setPinyinList(pinyins);
    }

    @Override
    public void onSuccess(Response<BaseResponse<CharNewData>> response) {
        CharNewData data = response.body().getResult();
        if (data == null) {
            return;
        }
        activity.applyCharExtra(data.getData());
        // saveOrUpdate sits between the open and the close, so the store is closed again after
        // every fetched character.
        activity.extraDao.startWritableDatabase(true);
        activity.extraDao.saveOrUpdate(character, data.getData(), data.getUpdateTime());
        activity.extraDao.closeDatabase();
    }
}
