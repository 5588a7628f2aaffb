/*
 * Holds the premium screen's root view, back button and subscribe button as final references, set
 * once by the constructor.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** Views of activity_premium. */
public final class ActivityPremiumBinding {
    public final RelativeLayout root;
    public final ImageView serverBackButton1;
    public final Button subscribeButton1;

    public ActivityPremiumBinding(RelativeLayout root, ImageView serverBackButton1, Button subscribeButton1) {
        this.root = root;
        this.serverBackButton1 = serverBackButton1;
        this.subscribeButton1 = subscribeButton1;
    }
}
