/*
 * Covers the account screens against the backend: the person center as a guest and when logged in,
 * login with wrong and right passwords and as a guest, registration field checks, password
 * recovery, profile editing, password change, logout and avatar upload. Tests seed the backend's
 * users, tokens, scores and honors directly and call Backend.login when a session is needed. They
 * then drive activities built by Robolectric and wait on backend state, toasts or finishing with
 * Backend.await. Between steps of one test the only shared state is those backend collections and
 * MyApplication's static token.
 */
package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.style.ClickableSpan;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.Screens;
import com.calnoto.writing.activity.user.AgreementActivity;
import com.calnoto.writing.activity.user.FindPwdActivity;
import com.calnoto.writing.activity.user.LoginActivity;
import com.calnoto.writing.activity.user.MedalTabActivity;
import com.calnoto.writing.activity.user.PersonActivity;
import com.calnoto.writing.activity.user.PersonCenterActivity;
import com.calnoto.writing.activity.user.RegisterActivity;
import com.calnoto.writing.activity.user.SignActivity;
import com.calnoto.writing.common.MyApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.learning.ContentDialog;
import strokeservice.StrokeService;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StrokeService server;
    private Application app;

    @Before
    public void setUp() {
        server = Backend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns the index-th ClickableSpan in getSpans order, so a test can click a link inside a
     * text; it throws if the text is not Spanned or has too few spans.
     */
    private static ClickableSpan span(TextView view, int index) {
        Spanned text = (Spanned) view.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class)[index];
    }

    @Test
    public void guestSeesTheUnloginViewAndTheHeaderOpensLogin() {
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        // With no token the center shows the unlogin label, text starting with the login promotion
        // and a score of 0.
        assertEquals(center.getString(R.string.unlogin), center.userInfoView.getText().toString());
        assertTrue(center.extraInfoView.getText().toString().startsWith(center.getString(R.string.loginPromotion)));
        assertEquals("0", center.scoreView.getText().toString());
        center.headerLayout.performClick();
        // The header starts login for a result, so the intent is read from the for-result queue
        // rather than getNextStartedActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(center).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void loggedInCenterShowsProfileCountsAndOpensItsScreens() {
        Backend.login("centre");
        JsonObject record = new JsonObject();
        record.addProperty("account", "centre");
        // A single record dated today in yyyy-MM-dd is expected to produce one sign day, score 12
        // and 4 characters.
        record.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        record.addProperty("score", 12);
        record.addProperty("charNum", 4);
        server.scores.add(record);
        // One honor with value 5 gives medalCount 1 and becomes the first entry of the medal list
        // passed on below.
        server.honors.put("centre", new java.util.ArrayList<>(java.util.Arrays.asList(5)));
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        // The condition covers name, sign days and medal count together, so the assertions below
        // run only once everything they read has loaded.
        Backend.await(() -> "centre".equals(center.userInfoView.getText().toString()) && center.signDays == 1 && center.medalCount == 1);
        assertEquals("12", center.scoreView.getText().toString());
        assertEquals("4", center.charCountView.getText().toString());

        // Span 0 opens the sign screen carrying the sign count; span 1 opens the medal screen
        // carrying the honor list.
        span(center.extraInfoView, 0).onClick(center.extraInfoView);
        Intent sign = shadowOf(center).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1, sign.getIntExtra("signCount", -1));
        span(center.extraInfoView, 1).onClick(center.extraInfoView);
        Intent medals = shadowOf(center).getNextStartedActivity();
        assertEquals(MedalTabActivity.class.getName(), medals.getComponent().getClassName());
        assertEquals(Integer.valueOf(5), medals.getIntegerArrayListExtra("medal_list").get(0));
        center.findViewById(R.id.clMyFavor).performClick();
        // The favourites entry starts an activity whose "page num" extra is 3.
        assertEquals(3, shadowOf(center).getNextStartedActivity().getIntExtra("page num", -1));
    }

    @Test
    public void logInStoresTheTokenAndAWrongPasswordIsRefused() {
        JsonObject user = new JsonObject();
        user.addProperty("account", "lily");
        user.addProperty("password", "pass123");
        server.users.put("lily", user);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.userNameInput.setText("lily");
        login.passwordInput.setText("wrong1");
        login.findViewById(R.id.loginBtn).performClick();
        // A wrong password leaves the token null; the refusal is observable only as the toast.
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MyApplication.getToken());

        login.passwordInput.setText("pass123");
        login.findViewById(R.id.loginBtn).performClick();
        // Success finishes the activity with RESULT_OK, and the stored token must map back to lily
        // on the backend.
        Backend.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("lily", server.tokens.get(MyApplication.getToken()));

        LoginActivity guest = Robolectric.buildActivity(LoginActivity.class).setup().get();
        guest.findViewById(R.id.btnGuest).performClick();
        // The guest button returns a result intent flagged isGuest instead of logging in.
        assertTrue(shadowOf(guest).getResultIntent().getBooleanExtra("isGuest", false));
        guest.passwordInput.setText("ab-1");
        // The password format is checked as the text is set, so the error toast for "ab-1" appears
        // with no button press.
        assertEquals(guest.getString(R.string.error_pwd_expr), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerChecksItsFieldsAndReturnsTheAccount() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each click reports one error at a time, in the order account name, password match, email
        // format, agreement, so each step corrects the previous field before the next check is
        // reached.
        register.accountInput.setText("ab_");
        register.registerButton.performClick();
        assertEquals(register.getString(R.string.error_name), ShadowToast.getTextOfLatestToast());
        register.accountInput.setText("newkid");
        register.passwordInput.setText("abc123");
        register.confirmPasswordInput.setText("abc124");
        register.registerButton.performClick();
        assertEquals(register.getString(R.string.error_pwd_match), ShadowToast.getTextOfLatestToast());
        register.confirmPasswordInput.setText("abc123");
        register.emailInput.setText("not-an-email");
        register.registerButton.performClick();
        assertEquals(register.getString(R.string.error_email_expr), ShadowToast.getTextOfLatestToast());
        register.emailInput.setText("kid@example.com");
        register.ageInput.setText("8");
        // Spinner position 2 is expected to be stored as gender 2, and the age text as the string
        // "8".
        register.genderSpinner.setSelection(2);
        register.registerButton.performClick();
        assertEquals(register.getString(R.string.error_agreement), ShadowToast.getTextOfLatestToast());

        // The agreement intent is replayed into AgreementActivity to check that it shows a body
        // longer than 20 characters.
        register.findViewById(R.id.agreementBtn).performClick();
        Intent agreement = shadowOf(register).getNextStartedActivity();
        AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, agreement).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.txtAgreement)).getText().length() > 20);

        register.agreeCheckBox.setChecked(true);
        register.registerButton.performClick();
        // Once the box is checked, registration finishes and returns the new account name under
        // intent_param_user_name.
        Backend.await(register::isFinishing);
        assertEquals("newkid", shadowOf(register).getResultIntent().getStringExtra("intent_param_user_name"));
        assertEquals("8", server.users.get("newkid").get("age").getAsString());
        assertEquals(2, server.users.get("newkid").get("gender").getAsInt());
    }

    @Test
    public void forgottenPasswordShowsTheBackendsMessage() {
        JsonObject user = new JsonObject();
        user.addProperty("account", "forgetful");
        user.addProperty("password", "abc123");
        user.addProperty("email", "f@example.com");
        // The account and email entered below match this stored user, and the toast awaited
        // afterwards names that email.
        server.users.put("forgetful", user);
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        find.accountInput.setText("forgetful");
        find.emailInput.setText("f@example.com");
        find.okButton.performClick();
        Backend.await(() -> "重置密码的邮件已发往 f@example.com".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void profileLoadsAndSaves() {
        Backend.login("editor");
        PersonActivity profile = Robolectric.buildActivity(PersonActivity.class).setup().get();
        Backend.await(() -> "editor".equals(profile.accountView.getText().toString()));
        // The hint about the next score is expected to mention 100.
        assertTrue(profile.nextScoreHintView.getText().toString().contains("100"));
        profile.cityInput.setText("北京");
        profile.okButton.performClick();
        // Saving finishes the activity; the backend record is checked only after that wait, so the
        // city has been sent.
        Backend.await(profile::isFinishing);
        assertEquals("北京", server.users.get("editor").get("city").getAsString());
    }

    @Test
    public void passwordChangeAndLogOut() {
        Backend.login("changer");
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        // The dialog is opened directly and found with Screens.dialog; both password fields get
        // the same value, and the positive click is sent through the activity's handler with the
        // dialog's own positive id.
        center.showChangePasswordDialog();
        ContentDialog dialog = (ContentDialog) Screens.dialog(center);
        ((EditText) dialog.getDialog().findViewById(R.id.register_password1)).setText("new456");
        ((EditText) dialog.getDialog().findViewById(R.id.register_password2)).setText("new456");
        center.onPositiveButtonClicked(dialog.getPositiveId());
        Backend.await(() -> "new456".equals(server.users.get("changer").get("password").getAsString()));

        center.logout();
        // logout must clear the static token and reset the header to the unlogin text right away,
        // with no wait.
        assertNull(MyApplication.getToken());
        assertEquals(center.getString(R.string.unlogin), center.userInfoView.getText().toString());
    }

    @Test
    public void avatarIsPickedCroppedShownAndUploaded() throws Exception {
        Backend.login("painter");
        // Camera permission is granted before the avatar is tapped, so any permission check on
        // this path passes.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
        center.avatarView.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(menu);
        // Choosing the photo item must start an ACTION_GET_CONTENT pick for a result.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.btSelectPhoto));
        Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picture = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40x30 PNG is written so the steps after the pick have a decodable image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file URI as the pick result drives the rest of the chain: the test waits
        // until the backend user has an avatar field, then checks that the local photoUri file
        // exists and the stored avatar id is non-zero.
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Backend.await(() -> server.users.get("painter").has("avatar"));
        assertTrue(new File(center.photoUri.getPath()).exists());
        assertFalse(server.users.get("painter").get("avatar").getAsInt() == 0);
    }
}
