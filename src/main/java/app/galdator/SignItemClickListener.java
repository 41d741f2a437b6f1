/*
 * Click handler for one calendar cell. When it was built with a record, a click enables the cell's
 * week label and passes the record to the adapter's listener. When it was built with a null
 * record, a click only disables the label.
 */
package app.galdator;

import android.view.View;

import com.calnoto.writing.model.SignListBean;

public class SignItemClickListener implements View.OnClickListener {

    public final SignListBean bean;
    public final SignDateAdapter adapter;
    public final SignDateAdapter.SignDateHolder holder;

    public SignItemClickListener(SignDateAdapter adapter, SignListBean bean, SignDateAdapter.SignDateHolder signDateHolder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = signDateHolder;
    }

    @Override
    public void onClick(View view) {
        if (bean != null) {
            holder.weekText.setEnabled(true);
            // The listener is read from the adapter at click time, so it must be set before any
            // cell with a record is tapped; a null listener throws here.
            SignListener listener = adapter.listener;
            listener.onSignSelected(bean);
        } else {
            holder.weekText.setEnabled(false);
        }
    }
}
