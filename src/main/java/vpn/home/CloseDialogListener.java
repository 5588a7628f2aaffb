/*
 * Click handler that only dismisses the dialog whose button was pressed.
 */
package vpn.home;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Dismiss the dialog
        dialog.dismiss();
    }
}
