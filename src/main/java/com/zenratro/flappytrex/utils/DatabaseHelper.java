/*
 * Keeps one SQLite database of game scores and text key/value preferences. The constructor opens a
 * writable connection at once, so the first open runs onCreate, which builds both tables. Every
 * other method then works through that cached connection. The insert, query, update and delete
 * methods pass straight through, so callers name the table and write their own where clauses.
 */
package com.zenratro.flappytrex.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = "NotesDbAdapter";
    public static final String DATABASE_NAME = "data";
    public static final int DATABASE_VERSION = 1;

    public static final String KEY_ROWID = "_id";
    public static final String KEY_SCORE = "score";
    public static final String KEY_SCOREDON = "scoredon";
    public static final String DATABASE_TABLE = "gamedata";

    public static final String KEY_ITEM = "item";
    public static final String KEY_VALUE = "value";
    public static final String DATABASE_TABLE_PREFS = "prefs";

    public static final String KEY_STATUS = "status";

    /**
     * Connection used by every helper method; set in the constructor and set again by reInit.
     */
    private SQLiteDatabase mDb;

    private static final String DATABASE_CREATE =
            "create table "+DATABASE_TABLE+" ("+KEY_ROWID+" integer primary key autoincrement, "
                    +KEY_SCORE+" integer not null, "+KEY_SCOREDON+" datetime not null);";

    /**
     * item is the primary key, so a second insert with the same item fails and insert returns -1.
     */
    private static final String DATABASE_CREATE_PREFS =
            "create table "+DATABASE_TABLE_PREFS+" ("+KEY_ITEM+" text primary key, "+KEY_VALUE+" text not null);";


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here means onCreate runs during construction if the database file does not yet
        // exist.
        mDb = getWritableDatabase();
    }

    public void reInit() {
        mDb = getWritableDatabase();
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database is first created; both tables are built together.
        db.execSQL(DATABASE_CREATE);
        db.execSQL(DATABASE_CREATE_PREFS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public boolean tableExists(String table){
        // Looks the name up in SQLite's schema catalog, binding it as an argument rather than
        // placing it in the SQL text.
        Cursor cur = mDb.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{table});
        if(cur != null){
            if(cur.getCount() > 0){
                cur.close();
                return true;
            }
            cur.close();
        }
        return false;
    }
    /**
     * Reports whether any row in table has col equal to val, using a distinct query with val bound
     * as an argument.
     */
    public boolean colExists(String table, String col, String val){

        boolean res = false;

        Cursor cursor =  mDb.query(true, table,
                new String[]{col}, col + "=?", new String[]{val},
                null, null, null, null);

        if(cursor.getCount() > 0){
            res = true;
        }
        cursor.close();

        return res;
    }

    public long insert(String table, ContentValues vals){
        return mDb.insert(table, null, vals);
    }

    /**
     * True only if at least one row matched; a null where clause deletes every row.
     */
    public boolean delete(String table, String wherestmt){
        return mDb.delete(table,  wherestmt, null) > 0;
    }

    /**
     * This overload and the two after it pass no selection arguments, so any values must be
     * written into wherestmt itself.
     */
    public Cursor query(String table, String [] fields, String wherestmt){
        return mDb.query(table, fields, wherestmt, null, null, null, null, null);
    }

    public Cursor query(String table, String [] fields, String wherestmt, String orderby){
        return mDb.query(table, fields, wherestmt, null, null, null, orderby, null);
    }

    public Cursor query(String table, boolean distinct, String [] fields, String wherestmt){
        return mDb.query(distinct, table, fields, wherestmt, null, null, null, null, null);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String orderBy, String limit) {
        return mDb.query(table, columns, selection, selectionArgs, groupBy, null, orderBy, limit);
    }

    public boolean update(String table, ContentValues values, String wherestmt){
        return mDb.update(table, values, wherestmt, null)>0;
    }


}
