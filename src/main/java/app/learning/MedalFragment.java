/*
 * Loads medals by requesting course achievements, which MedalListCallback delivers back to this
 * page.
 */
package app.learning;

import app.net.NetService;

/**
 * The course medals: one per textbook finished.
 */
public class MedalFragment extends MyMedalFragment {

    @Override
    public void loadMedals() {
        NetService.getInstance().getCourseAchievement(new MedalListCallback(this));
    }
}
