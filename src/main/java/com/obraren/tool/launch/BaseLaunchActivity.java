package com.obraren.tool.launch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AdStateHelper;
import unnamed.MainThreadExecutor;
import unnamed.Router;

/**
 * Base of the launch screen: injects the routed extras, then, on {@link #checkPrivacy()}, starts the splash ad's load and
 * hands the audit (store review) result to the subclass.
 */
public abstract class BaseLaunchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.getInstance().inject(this);
    }

    /** Called by the subclass once its screen is set up. */
    public void checkPrivacy() {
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
