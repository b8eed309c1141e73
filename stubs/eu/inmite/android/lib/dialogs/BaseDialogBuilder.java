// A small stand-in written for this project for the inmite StyledDialogs library (eu.inmite.android.lib.dialogs), called members only.
package eu.inmite.android.lib.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/** The settings every dialog builder shares; {@link #show()} makes and shows the dialog. */
public abstract class BaseDialogBuilder<T extends BaseDialogBuilder<T>> {
    static final String ARG_REQUEST_CODE = "request_code";
    static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_oto";

    private final Context context;
    private final FragmentManager fragmentManager;
    private final Class<? extends BaseDialogFragment> dialogClass;
    private Fragment targetFragment;
    private boolean cancelable = true;
    private boolean cancelableOnTouchOutside = true;
    private String tag = "simple_dialog";
    private int requestCode = -42;

    BaseDialogBuilder(Context context, FragmentManager fragmentManager, Class<? extends BaseDialogFragment> dialogClass) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.dialogClass = dialogClass;
    }

    protected abstract T self();

    /** The arguments of the particular dialog (title, texts...). */
    protected abstract Bundle prepareArguments();

    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    public T setCancelableOnTouchOutside(boolean cancelable) {
        this.cancelableOnTouchOutside = cancelable;
        return self();
    }

    public T setTargetFragment(Fragment fragment, int requestCode) {
        this.targetFragment = fragment;
        this.requestCode = requestCode;
        return self();
    }

    public T setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return self();
    }

    public T setTag(String tag) {
        this.tag = tag;
        return self();
    }

    /**
     * A target in another fragment manager (typically the fragment whose child manager shows the
     * dialog) is not set as the support library's target fragment, which would refuse it; the
     * dialog then finds it as its parent fragment and keeps the request code in its arguments.
     */
    public DialogFragment show() {
        Bundle args = prepareArguments();
        args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelableOnTouchOutside);
        BaseDialogFragment fragment = (BaseDialogFragment) Fragment.instantiate(context, dialogClass.getName(), args);
        if (targetFragment != null && targetFragment.getFragmentManager() == fragmentManager) {
            fragment.setTargetFragment(targetFragment, requestCode);
        } else {
            args.putInt(ARG_REQUEST_CODE, requestCode);
        }
        fragment.setCancelable(cancelable);
        fragment.show(fragmentManager, tag);
        return fragment;
    }
}
