/*
 * Holds the home screen's root and fifteen other views as final references, filled once by the
 * constructor and never reassigned; it finds or inflates nothing itself. Several fields share a
 * type: seven TextViews, four ConstraintLayouts and three ImageViews. The compiler therefore
 * cannot catch two of them passed in swapped order.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of fragment_home_new. */
public final class FragmentHomeBinding {
    public final RelativeLayout root;
    public final ConstraintLayout autoconnectButton;
    public final LinearLayout banner;
    public final TextView connectButtonText;
    public final ConstraintLayout connectionButtonBlock;
    public final TextView connectionIp;
    public final TextView connectionTextStatus;
    public final ConstraintLayout disconnectButton;
    public final TextView purchaseProText;
    public final TextView serverFlagDes;
    public final ImageView serverFlagImage;
    public final TextView serverFlagName;
    public final ConstraintLayout serverSelectionBlock;
    public final ImageView startBackground;
    public final ImageView subscriptionIcon;
    public final TextView vpnConnectionTime;

    /**
     * The parameter order matches the field order exactly, from autoconnectButton through
     * vpnConnectionTime. Callers must keep that order, since a mismatch among same-typed views
     * would send text or clicks to the wrong view without any error.
     */
    public FragmentHomeBinding(RelativeLayout root, ConstraintLayout autoconnectButton, LinearLayout banner,
                               TextView connectButtonText, ConstraintLayout connectionButtonBlock, TextView connectionIp,
                               TextView connectionTextStatus, ConstraintLayout disconnectButton, TextView purchaseProText,
                               TextView serverFlagDes, ImageView serverFlagImage, TextView serverFlagName,
                               ConstraintLayout serverSelectionBlock, ImageView startBackground, ImageView subscriptionIcon,
                               TextView vpnConnectionTime) {
        this.root = root;
        this.autoconnectButton = autoconnectButton;
        this.banner = banner;
        this.connectButtonText = connectButtonText;
        this.connectionButtonBlock = connectionButtonBlock;
        this.connectionIp = connectionIp;
        this.connectionTextStatus = connectionTextStatus;
        this.disconnectButton = disconnectButton;
        this.purchaseProText = purchaseProText;
        this.serverFlagDes = serverFlagDes;
        this.serverFlagImage = serverFlagImage;
        this.serverFlagName = serverFlagName;
        this.serverSelectionBlock = serverSelectionBlock;
        this.startBackground = startBackground;
        this.subscriptionIcon = subscriptionIcon;
        this.vpnConnectionTime = vpnConnectionTime;
    }
}
