/*
 * Logging under one shared tag, plus a random integer helper.
 */
package com.zenratro.flappytrex.utils;

import android.util.Log;

import java.util.Random;

public class Utils {

    public static final String TAG = "FlappyTrex";
    private static final Random random = new Random();

    public static void logData(String data) {
        Log.d(TAG, data);
    }

    public static void logData(Exception e) {
        Log.e(TAG, "Exception", e);
    }

    // Random number between min and max, both included
    public static int getRandomNum(int min, int max) {
        // nextInt(n) gives 0 to n-1, so adding min covers min to max. For example, min 3 and max 5
        // give nextInt(3), which yields 0 to 2 and so 3 to 5.
        return min + random.nextInt(max - min + 1);
    }
}
