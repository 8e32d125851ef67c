package ui;

import android.app.DialogFragment;

/** Base of the library's dialog fragments. */
public class BaseDialogFragment extends DialogFragment {
}
