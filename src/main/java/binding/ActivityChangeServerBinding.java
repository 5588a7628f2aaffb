/*
 * Holds the views of the server list screen as final fields set once by the constructor; it only
 * passes references along and neither finds nor inflates any view itself.
 */
package binding;

import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** Views of activity_change_server. */
public final class ActivityChangeServerBinding {
    public final RelativeLayout root;
    public final LinearLayout banner;
    public final ImageView changeServerInfoBtn;
    public final ImageView changeServerRefreshBtn;
    public final ExpandableListView expandableListView;
    public final RelativeLayout message;
    public final ImageView serverBackButton;

    /**
     * Parameters follow the field order: root, banner, info button, refresh button, list, message,
     * back button. The info, refresh and back buttons are all ImageViews, so passing them swapped
     * still compiles.
     */
    public ActivityChangeServerBinding(RelativeLayout root, LinearLayout banner, ImageView changeServerInfoBtn,
                                       ImageView changeServerRefreshBtn, ExpandableListView expandableListView,
                                       RelativeLayout message, ImageView serverBackButton) {
        this.root = root;
        this.banner = banner;
        this.changeServerInfoBtn = changeServerInfoBtn;
        this.changeServerRefreshBtn = changeServerRefreshBtn;
        this.expandableListView = expandableListView;
        this.message = message;
        this.serverBackButton = serverBackButton;
    }
}
