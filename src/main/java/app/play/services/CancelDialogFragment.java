/*
 * Dialog fragment whose cancel callback is overridden to do nothing.
 */
package app.play.services;

import android.content.DialogInterface;

import ui.BaseDialogFragment;

public class CancelDialogFragment extends BaseDialogFragment {

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
