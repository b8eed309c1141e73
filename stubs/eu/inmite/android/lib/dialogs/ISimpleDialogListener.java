// A small stand-in written for this project for the inmite StyledDialogs library (eu.inmite.android.lib.dialogs), called members only.
package eu.inmite.android.lib.dialogs;

/** Told which button of a SimpleDialogFragment was clicked, with the dialog's request code. */
public interface ISimpleDialogListener {
    void onPositiveButtonClicked(int requestCode);

    void onNegativeButtonClicked(int requestCode);

    void onNeutralButtonClicked(int requestCode);
}
