// A small stand-in written for this project for the inmite StyledDialogs library (eu.inmite.android.lib.dialogs), called members only.
package eu.inmite.android.lib.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A dialog whose content (title, message, custom view or list, and buttons) a subclass describes
 * in {@link #build(Builder)}; the views are made in code.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract Builder build(Builder initialBuilder);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Bundle args = getArguments();
        if (args != null && args.containsKey(BaseDialogBuilder.ARG_CANCELABLE_ON_TOUCH_OUTSIDE)) {
            dialog.setCanceledOnTouchOutside(args.getBoolean(BaseDialogBuilder.ARG_CANCELABLE_ON_TOUCH_OUTSIDE));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is built in code from the parts the subclass sets, with no styled
        // layout or theme of its own, unlike the library, which draws its dialogs in its own
        // themed layouts.
        return build(new Builder(getActivity())).create();
    }

    /**
     * The listener the dialog reports to: the target fragment, else the parent fragment (a dialog
     * shown in a fragment's child manager, which the support library does not let target its
     * parent), else the activity; null when the first of these that exists is not a T.
     */
    <T> T findListener(Class<T> type) {
        Fragment target = getTargetFragment() != null ? getTargetFragment() : getParentFragment();
        Object candidate = target != null ? target : getActivity();
        return type.isInstance(candidate) ? type.cast(candidate) : null;
    }

    /** The target's request code, else the one the builder stored in the arguments. */
    int getRequestCode() {
        if (getTargetFragment() != null) return getTargetRequestCode();
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(BaseDialogBuilder.ARG_REQUEST_CODE, 0);
    }

    /** Collects the parts of the dialog and makes its view. */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private int[] viewSpacing;
        private ListAdapter listAdapter;
        private AdapterView.OnItemClickListener listListener;
        private CharSequence positiveText;
        private View.OnClickListener positiveListener;
        private CharSequence negativeText;
        private View.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /** The view with the given spacing (px) around it. */
        public Builder setView(View view, int left, int top, int right, int bottom) {
            this.view = view;
            this.viewSpacing = new int[]{left, top, right, bottom};
            return this;
        }

        public Builder setItems(ListAdapter adapter, AdapterView.OnItemClickListener listener) {
            this.listAdapter = adapter;
            this.listListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public View create() {
            int pad = dp(16);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setMinimumWidth(dp(280));
            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setPadding(pad, pad, pad, pad / 2);
                root.addView(titleView);
            }
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                messageView.setPadding(pad, pad / 2, pad, pad / 2);
                root.addView(messageView);
            }
            if (view != null) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (viewSpacing != null) lp.setMargins(viewSpacing[0], viewSpacing[1], viewSpacing[2], viewSpacing[3]);
                root.addView(view, lp);
            }
            if (listAdapter != null) {
                ListView list = new ListView(context);
                list.setAdapter(listAdapter);
                list.setOnItemClickListener(listListener);
                root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            if (positiveText != null || negativeText != null) {
                LinearLayout buttons = new LinearLayout(context);
                buttons.setGravity(Gravity.END);
                buttons.setPadding(pad / 2, 0, pad / 2, pad / 4);
                addButton(buttons, negativeText, negativeListener);
                addButton(buttons, positiveText, positiveListener);
                root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return root;
        }

        private void addButton(LinearLayout buttons, CharSequence text, View.OnClickListener listener) {
            if (text == null) return;
            Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
            button.setText(text);
            button.setOnClickListener(listener);
            buttons.addView(button);
        }

        private int dp(int value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
