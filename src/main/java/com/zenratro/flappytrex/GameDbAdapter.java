/*
 * Writes finished games to the scores table and reads back the best score through a DatabaseHelper
 * that open() creates. open() must run before saveGame, getHighScore or close, because until then
 * the helper field is null.
 */
package com.zenratro.flappytrex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenratro.flappytrex.utils.DatabaseHelper;

public class GameDbAdapter {

    private final Context context;
    private DatabaseHelper dbHelper;

    public GameDbAdapter(Context context) {
        this.context = context;
    }

    public GameDbAdapter open() {
        dbHelper = new DatabaseHelper(context);
        return this;
    }

    public void close() {
        dbHelper.close();
    }

    // Saves a finished game with its score and when it was scored
    public long saveGame(int score) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.KEY_SCORE, score);
        values.put(DatabaseHelper.KEY_SCOREDON, System.currentTimeMillis());
        return dbHelper.insert(DatabaseHelper.DATABASE_TABLE, values);
    }

    // Highest saved score, 0 when no game is saved
    public int getHighScore() {
        // The only column asked for is the aggregate max(score), so the result has at most one
        // row. The moveToFirst check returns 0 when the cursor has none.
        Cursor cursor = dbHelper.query(DatabaseHelper.DATABASE_TABLE, new String[]{"max(" + DatabaseHelper.KEY_SCORE + ")"}, null);
        int highScore = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return highScore;
    }
}
