package unnamed;

import android.view.View;

/** A plain native ad: its label, its image and what a click on its view does. */
public class PlainNativeAd {
    private final String label;
    private final String image;
    private final View.OnClickListener onClick;

    public PlainNativeAd(String label, String image, View.OnClickListener onClick) {
        this.label = label;
        this.image = image;
        this.onClick = onClick;
    }

    public String getLabel() {
        return label;
    }

    public String getImage() {
        return image;
    }

    /** Lets a click on the view do the ad's action. */
    public void registerView(View view) {
        if (view != null) {
            view.setOnClickListener(onClick);
        }
    }
}
