package app.galdator;

import android.view.View;

import com.calnoto.writing.model.SignListBean;

public class SignItemClickListener implements View.OnClickListener {

    public final SignListBean bean;
    public final GaldaTorAdapter adapter;
    public final GaldaTorAdapter.SignDateHolder holder;

    /**
     * Bound to one cell's bean and holder each time getView runs, so a recycled view always gets
     * the current day's data.
     */
    public SignItemClickListener(GaldaTorAdapter galdaTorAdapter, SignListBean bean, GaldaTorAdapter.SignDateHolder signDateHolder) {
        this.adapter = galdaTorAdapter;
        this.bean = bean;
        this.holder = signDateHolder;
    }

    @Override
    public void onClick(View view) {
        if (bean != null) {
            holder.weekText.setEnabled(true);
            // The adapter's listener must be set before a signed day is tapped.
            SignListener likeListener = GaldaTorAdapter.getListener(adapter);
            likeListener.onSignSelected(bean);
        } else {
            // Days without a sign record disable the day text and notify nobody.
            holder.weekText.setEnabled(false);
        }
    }
}
