/*
 * Click handler for the registration screen that opens the agreement screen as a new activity,
 * passing no extras and expecting no result back.
 */
package app.user.ui;

import android.content.Intent;
import android.view.View;

import com.calnoto.writing.activity.user.AgreementActivity;
import com.calnoto.writing.activity.user.RegisterActivity;

public class AgreementClickListener implements View.OnClickListener {

    public final RegisterActivity activity;

    public AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(this.activity, AgreementActivity.class);
        // Started with a plain startActivity, so the register form stays below the agreement
        // screen and keeps what the user typed.
        this.activity.startActivity(intent);
    }
}
