// A small stand-in written for this project for the inmite StyledDialogs library (eu.inmite.android.lib.dialogs), called members only.
package eu.inmite.android.lib.dialogs;

/** Told which entry of a ListDialogFragment was picked: its text and its index. */
public interface IListDialogListener {
    void onListItemSelected(String value, int number);
}
