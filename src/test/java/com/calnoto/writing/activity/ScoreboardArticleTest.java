/*
 * Robolectric tests of the scoreboard's period tabs and of the article list. The score helper adds
 * JSON records to the test server's scores list, which setUp empties so that each test controls
 * the data. The tests then wait on each ScoreFragment's loaded scores and check ranking order,
 * summed totals, level labels and paging. The article test checks that the mixed list contains an
 * ad item and that tapping an article opens its link with its title.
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
import android.widget.ListView;
import android.widget.TextView;

import com.calnoto.writing.Backend;
import com.calnoto.writing.R;
import com.calnoto.writing.Screens;
import com.calnoto.writing.model.ArticleItem;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.learning.ScoreFragment;
import listitem.MultiItem;
import strokeservice.StrokeService;

@RunWith(RobolectricTestRunner.class)
public class ScoreboardArticleTest {
    private StrokeService server;

    @Before
    public void setUp() {
        server = Backend.server();
        server.scores.clear();
    }

    private void score(String account, String date, int score) {
        JsonObject record = new JsonObject();
        record.addProperty("account", account);
        record.addProperty("date", date);
        record.addProperty("score", score);
        // charNum is set to a third of the score using integer division, so a score of 30 gives 10
        // characters.
        record.addProperty("charNum", score / 3);
        server.scores.add(record);
    }

    @Test
    public void boardsRankEachPeriodWithLabelsAndHelp() {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        score("amy", today, 30);
        score("bob", today, 60);
        score("cat", "2020-01-01", 90);
        // One account has two records, so the history tab shows three entries, not four.
        score("amy", "2020-01-02", 45);
        ScoreboardActivity activity = Robolectric.buildActivity(ScoreboardActivity.class).setup().get();
        ScoreFragment history = (ScoreFragment) activity.mFragments.get(0);
        Backend.await(() -> history.getScores().size() == 3);
        assertEquals("cat", history.getScores().get(0).getAccount());
        assertEquals("amy", history.getScores().get(1).getAccount());
        // 75 is that account's two records summed (30 plus 45), which ranks it below the single 90
        // and above the 60.
        assertEquals(75, history.getScores().get(1).getScore());

        ListView list = history.getView().findViewById(R.id.mListView);
        View first = history.getAdapter().getView(0, null, list);
        // The top row's level label is read from a view the adapter builds for position 0.
        assertEquals("冠军", ((TextView) first.findViewById(R.id.txtLevel)).getText().toString());

        // Tab 3 shows only today's records, so the two older records drop out and the 60 ranks
        // ahead of the 30.
        activity.selectTab(3);
        ScoreFragment today3 = (ScoreFragment) activity.mFragments.get(3);
        Backend.await(() -> today3.getScores().size() == 2);
        assertEquals("bob", today3.getScores().get(0).getAccount());

        ((android.view.ViewGroup) activity.mAbTitleBar.getChildAt(3)).getChildAt(0).performClick();
        assertNotNull(Screens.dialog(activity));
    }

    @Test
    public void rankingPagesEndWhenAPageIsShort() {
        // Twenty accounts with scores from 100 down to 81 fill a first page of 16. loadMore then
        // brings only the remaining 4, a short page, after which the list holds all 20.
        for (int i = 0; i < 20; i++) score("user" + i, "2020-01-01", 100 - i);
        ScoreboardActivity activity = Robolectric.buildActivity(ScoreboardActivity.class).setup().get();
        ScoreFragment history = (ScoreFragment) activity.mFragments.get(0);
        Backend.await(() -> history.getScores().size() == 16);
        history.loadMore();
        Backend.await(() -> history.getScores().size() == 20);
        assertEquals("user19", history.getScores().get(19).getAccount());
        // The last entry ranks twentieth, so its level equals its 1-based position.
        assertEquals(20, history.getScores().get(19).getLevel());
    }

    @Test
    public void articlesListWithAnAdAndOpenTheirLink() {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        Backend.await(() -> activity.articles.size() == 2);
        // Two articles become three list items because an ad item of type 2 is added; type 4 marks
        // an article.
        Backend.await(() -> activity.items.size() == 3);
        int article = -1;
        boolean ad = false;
        for (int i = 0; i < activity.items.size(); i++) {
            MultiItem item = activity.items.get(i);
            // The article < 0 guard keeps the index of the first article only.
            if (item.getItemType() == 4 && article < 0) article = i;
            if (item.getItemType() == 2) ad = true;
        }
        assertTrue(ad);
        Screens.tapItem(activity, activity.adapter, article);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        ArticleItem item = (ArticleItem) activity.items.get(article).getData();
        assertEquals(item.getLink(), detail.getDataString());
        assertEquals(item.getTitle(), detail.getStringExtra("title"));
    }
}
