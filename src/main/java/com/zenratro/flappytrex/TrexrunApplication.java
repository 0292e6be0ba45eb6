/*
 * Holds the game's shared state for the process: run count, premium flag, high score, the
 * suggest-to-friends flag and sound. onCreate fills the first four from SettingsManager before any
 * activity starts. The setters change only these in-memory fields, so a caller that wants a change
 * kept across runs must also write it to SettingsManager.
 */
package com.zenratro.flappytrex;

import android.app.Application;

public class TrexrunApplication extends Application {

    private int runCount;
    private boolean premium;
    private int highScore;
    private boolean showSuggestToFriends;
    private boolean soundEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Load what was saved in earlier runs
        SettingsManager sManager = new SettingsManager(this);
        runCount = sManager.getRunCount();
        premium = sManager.getPremium();
        highScore = sManager.getHighScore();
        showSuggestToFriends = sManager.getShowSuggestToFriends();
    }

    public int getRunCount() {
        return runCount;
    }

    public void setRunCount(int runCount) {
        this.runCount = runCount;
    }

    public boolean getPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    // The first run shows no ads
    public boolean getFirstrun() {
        // True for run counts 0 and 1, so with runCount 1 this gives true and with runCount 2 it
        // gives false.
        return runCount < 2;
    }

    public void setHighScore(int highScore) {
        this.highScore = highScore;
    }

    public boolean getShowSuggestToFriends() {
        return showSuggestToFriends;
    }

    public void setShowSuggestToFriends(boolean showSuggestToFriends) {
        this.showSuggestToFriends = showSuggestToFriends;
    }

    public boolean getSoundEnabled() {
        return soundEnabled;
    }
}
