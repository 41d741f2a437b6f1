/*
 * Shows a fixed screen: a title bar and the agreement string resource rendered as HTML in a text
 * view.
 */
package com.calnoto.writing.activity.user;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import app.writing.ui.BaseActivity;

import com.calnoto.writing.R;

/**
 * The user agreement that registration asks to accept.
 */
public class AgreementActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the text view is looked up, because the view comes from this
        // layout.
        setAbContentView(R.layout.activity_agreement);
        initTitleBar(R.string.user_agreement);
        ((TextView) findViewById(R.id.txtAgreement)).setText(Html.fromHtml(getString(R.string.agreement)));
    }
}
