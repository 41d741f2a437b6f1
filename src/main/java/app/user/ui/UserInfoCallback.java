/*
 * Fills the person centre's header when the user-with-score request succeeds. It writes the
 * account name as a large span, then the history score's level, character count and score into the
 * activity's text views.
 */
package app.user.ui;

import com.blankj.utilcode.util.SpanUtils;
import com.calnoto.writing.activity.user.PersonCenterActivity;
import com.calnoto.writing.model.Score;
import com.calnoto.writing.model.UserWithScore;
import com.calnoto.writing.net.BaseResponse;
import com.calnoto.writing.net.JsonCallback;
import com.lzy.okgo.model.Response;

/**
 * Fills the person center's header with the account, its rank, characters and score.
 */
public class UserInfoCallback extends JsonCallback<BaseResponse<UserWithScore>> {
    public final PersonCenterActivity activity;

    public UserInfoCallback(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<BaseResponse<UserWithScore>> response) {
        // Expects a result that holds a history score, because a missing result or score throws
        // before the header is filled.
        UserWithScore user = response.body().getResult();
        activity.userInfoView.setText(new SpanUtils().append(user.getAccount()).setFontSize(24, true).create());
        Score score = user.getHistoryScore();
        // String.valueOf is needed because passing the int straight to setText would treat it as a
        // string resource ID.
        activity.rankView.setText(String.valueOf(score.getLevel()));
        activity.charCountView.setText(String.valueOf(score.getCharNum()));
        activity.scoreView.setText(String.valueOf(score.getScore()));
    }
}
