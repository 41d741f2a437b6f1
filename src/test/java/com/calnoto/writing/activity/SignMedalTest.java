/*
 * Robolectric tests of the sign-in calendar and the medal tabs, run against score records that the
 * score helper adds to the test server for a given account and day. The calendar test records one
 * score today and one on the tenth of last month. It then checks the month's character total, the
 * marked day, the share intent from the success dialog, taps on day cells, month navigation and
 * the switch to the list view. The medal tests check which medals count as earned, the progress
 * shown for one not yet earned, and that sharing an earned medal records it on the server.
 */
package com.calnoto.writing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.Screens;
import com.calnoto.writing.activity.user.MedalTabActivity;
import com.calnoto.writing.activity.user.SignActivity;
import com.calnoto.writing.model.MedalItem;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.galdator.CalendarDay;
import app.learning.MedalFragment;
import app.learning.MyMedalFragment;
import strokeservice.StrokeService;

@RunWith(RobolectricTestRunner.class)
public class SignMedalTest {
    private StrokeService server;

    @Before
    public void setUp() {
        server = Backend.server();
    }

    private void score(String account, Calendar day, int score, int chars) {
        JsonObject record = new JsonObject();
        record.addProperty("account", account);
        // The day is formatted as yyyy-MM-dd from the Calendar, so records can be placed relative
        // to today.
        record.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        record.addProperty("score", score);
        record.addProperty("charNum", chars);
        server.scores.add(record);
    }


    @Test
    public void calendarMarksSignedDaysNavigatesSwitchesAndShares() {
        Backend.login("signer");
        Calendar today = Calendar.getInstance();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // Day 10 of the previous month always falls in another month than today, whatever today's
        // date is.
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        score("signer", today, 15, 5);
        score("signer", lastMonth, 9, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignActivity.class).putExtra("signCount", 2);
        SignActivity activity = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        // monthChars is 5, not 8, because only today's record falls in the current month.
        Backend.await(() -> activity.calendarFragment.monthChars == 5);
        // signDays is indexed from day 1, so today's entry sits at day of month minus 1.
        CalendarDay signed = activity.calendarFragment.signDays.get(today.get(Calendar.DAY_OF_MONTH) - 1);
        assertEquals(15, signed.getSign().getScore());
        // While the current month is shown, the next-month button is hidden.
        assertEquals(View.GONE, activity.nextMonthButton.getVisibility());

        Backend.await(() -> Screens.dialog(activity) != null);
        DialogFragment success = Screens.dialog(activity);
        Screens.button(success, activity.getString(R.string.share)).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text contains 2, the value passed as the signCount extra.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("2"));

        GridView days = (GridView) activity.calendarFragment.signDate.getChildAt(1);
        // position finds today's cell in the grid items; unsigned is the first cell that has a
        // nonzero day and is not today.
        int position = 0;
        while (activity.calendarFragment.signDate.adapter.items.get(position).getDay() != today.get(Calendar.DAY_OF_MONTH)) position++;
        int unsigned = 0;
        while (activity.calendarFragment.signDate.adapter.items.get(unsigned).getDay() == 0 || unsigned == position) unsigned++;
        // Another day's cell is clicked first, and then today's cell is built into that same
        // recycled view. This checks that rebinding restores the enabled state and the bordered
        // background.
        View tapped = days.getAdapter().getView(unsigned, null, days);
        tapped.findViewById(R.id.tvWeek).performClick();
        View cell = days.getAdapter().getView(position, tapped, days);
        assertTrue(cell.findViewById(R.id.tvWeek).isEnabled());
        assertEquals(R.drawable.shape_rect_border, shadowOf(cell.getBackground()).getCreatedFromResId());
        cell.findViewById(R.id.tvWeek).performClick();
        // Clicking today's cell shows that day's count of 5 through the todayCharsFmt format.
        assertEquals(String.format(activity.getString(R.string.todayCharsFmt), 5), activity.calendarFragment.calendarView.getText().toString());

        // Going back one month loads last month's single record of 3 characters and shows the
        // next-month button; going forward again hides it.
        activity.prevMonthButton.performClick();
        Backend.await(() -> activity.calendarFragment.monthChars == 3);
        assertEquals(View.VISIBLE, activity.nextMonthButton.getVisibility());
        activity.nextMonthButton.performClick();
        Backend.await(() -> activity.calendarFragment.monthChars == 5);
        assertEquals(View.GONE, activity.nextMonthButton.getVisibility());

        // The switch button adds the list fragment with its chart data and relabels itself with
        // the fa_calender string.
        activity.switchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.signListFragment.isAdded());
        assertNotNull(activity.signListFragment.lineData);
        assertEquals(activity.getString(R.string.fa_calender), activity.switchButton.getText().toString());
    }

    @Test
    public void withoutASignTodayTheHintShows() {
        Backend.login("idle");
        SignActivity activity = Robolectric.buildActivity(SignActivity.class).setup().get();
        Backend.await(() -> Screens.dialog(activity) != null);
        // With no score today, the dialog that appears has no share button.
        assertTrue(Screens.button(Screens.dialog(activity), activity.getString(R.string.share)) == null);
    }

    @Test
    public void medalsShowEarnedOnesAndTheirProgress() {
        Backend.login("medalist");
        Calendar today = Calendar.getInstance();
        // One record of 400 points and 120 characters is added, and 5 is passed in the medal_list
        // extra.
        score("medalist", today, 400, 120);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MedalTabActivity.class)
                .putIntegerArrayListExtra("medal_list", new ArrayList<>(Arrays.asList(5)));
        MedalTabActivity activity = Robolectric.buildActivity(MedalTabActivity.class, intent).setup().get();
        assertEquals(2, activity.mFragments.size());
        MyMedalFragment mission = (MyMedalFragment) activity.mFragments.get(0);
        Backend.await(() -> mission.medals.size() == 6);
        // Medal item 4 counts as earned and item 5 does not.
        MedalItem hundred = (MedalItem) mission.medals.get(4);
        assertTrue(hundred.isGot());
        assertTrue(!((MedalItem) mission.medals.get(5)).isGot());
        MedalFragment course = (MedalFragment) activity.mFragments.get(1);
        Backend.await(() -> course.medals.size() == 4);

        Screens.tapItem(activity, mission.adapter, 5);
        Backend.await(() -> Screens.dialog(activity) != null);
        // Integer division by 10 gives 12, the same as the 120 recorded characters divided by 10,
        // so any progress from 120 to 129 passes.
        assertEquals(12, ((MedalItem) mission.medals.get(5)).getResult().getCur() / 10);
        // The dialog is dismissed so that the next wait sees only the dialog opened by the
        // following tap.
        Screens.dialog(activity).dismiss();

        Screens.tapItem(activity, mission.adapter, 4);
        // The wait also requires the share button to exist, so the click below never lands on a
        // null button.
        Backend.await(() -> Screens.dialog(activity) != null && Screens.button(Screens.dialog(activity), activity.getString(R.string.share)) != null);
        Screens.button(Screens.dialog(activity), activity.getString(R.string.share)).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // After the share, the server's honors map holds medal 5 for the account.
        assertTrue(server.honors.get("medalist").contains(5));
    }
}
