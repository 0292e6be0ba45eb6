/*
 * Shows one full-screen button that buys the premium item through InAppBilling; on success it
 * marks premium in both the application object and SettingsManager, thanks the user and closes the
 * screen, and on failure it shows a toast and stays open.
 */
package com.zenratro.flappytrex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.vending.billing.InAppBilling;

// Premium (no ads) purchase screen
public class PurchaseActivity extends Activity {

    public static final String SKU_PREMIUM = "premium";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button buyButt = new Button(this);
        buyButt.setText("Go premium: no ads");
        buyButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyPremium();
            }
        });
        setContentView(buyButt);
    }

    private void buyPremium() {
        if (InAppBilling.purchase(SKU_PREMIUM)) {
            ((TrexrunApplication) getApplication()).setPremium(true);
            // The application field alone lasts only for this process; TrexrunApplication.onCreate
            // reads premium back from SettingsManager on the next start.
            new SettingsManager(this).setPremium(true);
            Toast.makeText(this, "Thanks! Ads are off now.", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "The purchase did not go through.", Toast.LENGTH_SHORT).show();
        }
    }
}
