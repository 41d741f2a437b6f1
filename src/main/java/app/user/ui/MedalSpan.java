/*
 * Clickable text span on the person-center screen that opens the medal tab screen and hands it the
 * medal ids that HonorListCallback collected.
 */
package app.user.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calnoto.writing.activity.user.MedalTabActivity;
import com.calnoto.writing.activity.user.PersonCenterActivity;

public class MedalSpan extends ClickableSpan {

    public final PersonCenterActivity activity;

    public MedalSpan(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        Intent intent = new Intent(this.activity, MedalTabActivity.class);
        // putIntegerArrayListExtra needs an ArrayList of Integer, so medalList must be that type;
        // it sends whatever the list holds at tap time.
        intent.putIntegerArrayListExtra("medal_list", activity.medalList);
        // The reply comes back to the person-center activity's onActivityResult under request code
        // 101.
        this.activity.startActivityForResult(intent, 101);
    }
}
