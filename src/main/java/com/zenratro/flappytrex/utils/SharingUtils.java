/*
 * Starts share and gift flows from an Activity. These are explicit share intents for installed
 * Facebook, Twitter and Google+ apps, a Twitter share, a Google+ image post and a Play Games gift
 * request. Most failures end in a toast. The Facebook flow instead falls back to opening the web
 * sharer address with ACTION_VIEW. The request-code constants let the activity tell which flow a
 * returned result belongs to.
 */
package com.zenratro.flappytrex.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusShare;
import com.google.example.games.basegameutils.GameHelper;
import com.zenratro.flappytrex.R;

import java.util.List;
import java.util.Locale;

public class SharingUtils {


    //Returns share intents for the facebook, twitter and google+ apps, in that order.
    //An entry stays null when no matching app is found.
    public static Intent[] getShareIntents(Context context){

        String [] sharers = {"com.facebook.katana", "com.twitter.android", "com.google.android.apps.plus"};
        // Slots match sharers by index, and count moves to the next slot after each package,
        // whether or not a match was found.
        Intent [] vSharers = {null,null,null};

        int count = 0;

        Intent tmpShare = new Intent(android.content.Intent.ACTION_SEND);
        tmpShare.setType("text/plain");

        for(String sharerPack : sharers){

            // The same text/plain query runs for every package; only the filter below differs.
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(tmpShare, 0);
            Utils.logData("resinfo: " + resInfo);
            if (!resInfo.isEmpty()) {

                for (ResolveInfo ri : resInfo) {
                    // Matches a substring of the lowercased package or activity name. When several
                    // activities match, the last one found overwrites the slot.
                    if (ri.activityInfo.packageName.toLowerCase(Locale.getDefault()).contains(sharerPack) ||
                            ri.activityInfo.name.toLowerCase(Locale.getDefault()).contains(sharerPack)) {

                        // An explicit component makes the intent open that app's activity directly
                        // instead of a chooser.
                        ComponentName cn  = new ComponentName(ri.activityInfo.applicationInfo.packageName, ri.activityInfo.name);
                        Intent appSharer = new Intent(android.content.Intent.ACTION_SEND);
                        appSharer.setType("text/plain");
                        appSharer.setComponent(cn);
                        appSharer.addCategory(Intent.CATEGORY_LAUNCHER);
                        appSharer.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                        vSharers[count] = appSharer;
                    }
                }
            }
            count++;
        }

        return vSharers;
    }


    public static void shareTrexRunToFacebook(Activity mainActivity){


        Intent sendIntent = null;

        try {
            Intent[] shareIns = getShareIntents(mainActivity);
            // Slot 0 is the Facebook entry. If it is null, setType throws a NullPointerException,
            // which the catch below handles the same way as a failed launch.
            sendIntent = shareIns[0];
            sendIntent.setType("text/plain");
            // A text-only share of the game's store page address.
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.zenratro.flappytrex");
            mainActivity.startActivity(sendIntent);
        }
        catch(Exception e){
            // No facebook app: fall back to the web sharer
            String sharerURL = "https://www.facebook.com/sharer/sharer.php?u=https://play.google.com/store/apps/details?id=com.zenratro.flappytrex";
            sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerURL));
            mainActivity.startActivity(sendIntent);
        }


    }


    /**
     * Passed to startActivityForResult so the activity can match the result to the Twitter share.
     */
    public static final int TWITTER_SHARE_REQ = 1234;
    public static void shareToTwitter(Activity mainActivity, String text, Uri imageURI){

        Intent tweetIntent = null;
        try{
            ShareCompat.IntentBuilder ibuilder = ShareCompat.IntentBuilder.from(mainActivity).setText(text);
            // With an image, the stream is attached and the type widened to any image; otherwise
            // the share is plain text.
            if(imageURI != null)
                ibuilder.setType("image/*").setStream(imageURI);
            else
                ibuilder.setType("text/plain");

            // Restricting the intent to the Twitter package makes the launch throw when that app
            // is missing, and the catch reports it.
            tweetIntent = ibuilder.getIntent().setPackage("com.twitter.android");
            mainActivity.startActivityForResult(tweetIntent, TWITTER_SHARE_REQ);
        }
        catch(Exception ex) {
            Toast.makeText(mainActivity, "No twitter app found to share", Toast.LENGTH_SHORT).show();
        }
    }


    public static final int GPLUS_SHARE_REQ = 1235;
    public static void shareToGplus(Activity mainActivity, String text, Uri imageURI){

        Utils.logData("Sharing image with text: " + text);
        try {
            // PlusShare builds the Google+ share intent; any exception from building or launching
            // it shows the toast.
            PlusShare.Builder builder = new PlusShare.Builder(mainActivity);
            builder.setText(text);
            builder.addStream(imageURI);
            builder.setType("image/jpg");
            mainActivity.startActivityForResult(builder.getIntent(), GPLUS_SHARE_REQ);
        }
        catch(Exception ex) {
            Toast.makeText(mainActivity, "No Google+ app found to share", Toast.LENGTH_SHORT).show();
        }
    }



    public static final int SEND_GIFT_REQ = 1236;
    // Kick off the request to send a gift.
    public static void shareToGplusBuddy(GoogleApiClient mGoogleApiClient, GameHelper gameHelper, Activity mainActivity) {

        // Two checks run in turn: the GameHelper sign-in state first, then the API client
        // connection, each with its own message.
        if(gameHelper.isSignedIn()) {

            if (!mGoogleApiClient.isConnected()) {
                Toast.makeText(mainActivity, "Can't share as you are not signed in", Toast.LENGTH_SHORT).show();
                return;
            }
            // The result comes back with request code SEND_GIFT_REQ
            Intent intent = Games.Requests.getSendIntent(mGoogleApiClient,
                    1, "".getBytes(), 7, BitmapFactory.decodeResource(mainActivity.getResources(), R.mipmap.launcher_icon),
                    "A free gift of Flappy T-Rex game for you. Enjoy!!");

            // The intent hands Play Games a request built from the launcher icon and the gift
            // message, with the request type, payload and lifetime in days given as the other
            // arguments.
            mainActivity.startActivityForResult(intent, SEND_GIFT_REQ);
        }
        else {
            Toast.makeText(mainActivity, "You need to be signed in!!", Toast.LENGTH_SHORT).show();
        }
    }
}
