package com.obraren.sceneadsdk.adcore.ad.loader.bqgame;

import android.app.Activity;
import android.os.Bundle;

import com.lorvaria.cleaner.R;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

/**
 * The BaoQu mini-game page: the SDK's game list in a container; the extra names where it was opened from.
 */
public class BqGameActivity extends Activity {
    private SceneAdPath adPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bq_game);
        for (String key : getIntent().getExtras() != null ? getIntent().getExtras().keySet() : java.util.Collections.<String>emptySet()) {
            Object value = getIntent().getExtras().get(key);
            if (value instanceof SceneAdPath) {
                adPath = (SceneAdPath) value;
            }
        }
        findViewById(R.id.bq_game_back).setOnClickListener(v -> finish());
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }
}
