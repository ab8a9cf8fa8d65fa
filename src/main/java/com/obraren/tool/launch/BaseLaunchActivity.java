package com.obraren.tool.launch;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvaria.cleaner.R;

import unnamed.AdSdkBootstrap;
import unnamed.AdStateHelper;
import unnamed.MainThreadExecutor;
import unnamed.PreferenceFlags;
import unnamed.Router;

/**
 * Base of the launch screen: injects the routed extras; on {@link #checkPrivacy()} asks the privacy consent when none
 * is recorded, then starts the splash ad's load and hands the audit (store review) result to the subclass.
 */
public abstract class BaseLaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.getInstance().inject(this);
    }

    /**
     * Called by the subclass once its screen is set up. Agreeing records the consent and starts the ad SDK's consent
     * path (the channel check, then its full start); refusing goes on with the SDK's pre-start only.
     */
    public void checkPrivacy() {
        if (PreferenceFlags.getFlag()) {
            goOn();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.privacy_dialog_title)
                .setMessage(R.string.privacy_dialog_message)
                .setCancelable(false)
                .setPositiveButton(R.string.privacy_dialog_agree, (dialog, which) -> {
                    PreferenceFlags.setFlag(true);
                    AdSdkBootstrap.checkActivationChannel();
                    goOn();
                })
                .setNegativeButton(R.string.privacy_dialog_refuse, (dialog, which) -> goOn())
                .show();
    }

    private void goOn() {
        loadAd();
        MainThreadExecutor.post(() -> {
            if (!isFinishing()) {
                doSomethingAfterAuditRequest(AdStateHelper.isReviewMode(this));
            }
        });
    }

    public abstract void loadAd();

    /** @param auditSuccess true when the app runs in review (audit) mode. */
    public abstract void doSomethingAfterAuditRequest(boolean auditSuccess);
}
