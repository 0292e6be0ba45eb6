/*
 * Keeps the game's persistent settings as text values keyed by item name in the prefs table:
 * achievement count, run count, high score, the suggest-to-friends flag and premium. Each typed
 * getter reads through getValue, which falls back to a default when no row exists, and then parses
 * the text. Each setter stores String.valueOf of its argument through setValue, which updates the
 * item's row if it exists and inserts it otherwise. Each instance opens its own DatabaseHelper,
 * which close releases.
 */
package com.zenratro.flappytrex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenratro.flappytrex.utils.DatabaseHelper;

// Settings are item/value rows of the prefs table
public class SettingsManager {

    public static final String ACHIEVEMENT_COUNT = "achievementcount";
    public static final String RUN_COUNT = "runcount";
    public static final String HIGH_SCORE = "highscore";
    public static final String SHOW_SUGGEST_TO_FRIENDS = "showsuggesttofriends";
    public static final String PREMIUM = "premium";

    private final DatabaseHelper dbHelper;

    public SettingsManager(Context context) {
        dbHelper = new DatabaseHelper(context);
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Returns the first matching row's value. A missing item yields defaultValue, so a fresh
     * database reads as run count 0, premium false and show-suggest true.
     */
    private String getValue(String item, String defaultValue) {
        Cursor cursor = dbHelper.query(DatabaseHelper.DATABASE_TABLE_PREFS, new String[]{DatabaseHelper.KEY_VALUE},
                DatabaseHelper.KEY_ITEM + "='" + item + "'");
        String value = cursor.moveToFirst() ? cursor.getString(0) : defaultValue;
        cursor.close();
        return value;
    }

    private void setValue(String item, Object value) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.KEY_VALUE, String.valueOf(value));
        // Checking first keeps one row per item: a second write to the same item updates its row
        // instead of adding a duplicate.
        if (dbHelper.colExists(DatabaseHelper.DATABASE_TABLE_PREFS, DatabaseHelper.KEY_ITEM, item)) {
            dbHelper.update(DatabaseHelper.DATABASE_TABLE_PREFS, values, DatabaseHelper.KEY_ITEM + "='" + item + "'");
        } else {
            values.put(DatabaseHelper.KEY_ITEM, item);
            dbHelper.insert(DatabaseHelper.DATABASE_TABLE_PREFS, values);
        }
    }

    public int getAchievementCount() {
        // Integer.parseInt throws NumberFormatException if the stored text is not an integer.
        return Integer.parseInt(getValue(ACHIEVEMENT_COUNT, "0"));
    }

    public void setAchievementCount(int count) {
        setValue(ACHIEVEMENT_COUNT, count);
    }

    public int getRunCount() {
        return Integer.parseInt(getValue(RUN_COUNT, "0"));
    }

    public void setRunCount(int count) {
        setValue(RUN_COUNT, count);
    }

    public int getHighScore() {
        return Integer.parseInt(getValue(HIGH_SCORE, "0"));
    }

    public void saveHighScore(int score) {
        setValue(HIGH_SCORE, score);
    }

    public boolean getShowSuggestToFriends() {
        return Boolean.parseBoolean(getValue(SHOW_SUGGEST_TO_FRIENDS, "true"));
    }

    public void setShowSuggestToFriends(boolean show) {
        setValue(SHOW_SUGGEST_TO_FRIENDS, show);
    }

    public boolean getPremium() {
        return Boolean.parseBoolean(getValue(PREMIUM, "false"));
    }

    public void setPremium(boolean premium) {
        setValue(PREMIUM, premium);
    }
}
