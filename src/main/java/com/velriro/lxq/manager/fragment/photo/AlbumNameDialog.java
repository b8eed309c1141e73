/*
 * Dialog with one text field for naming an album, used both to create an album and to rename one.
 * newInstance stores an optional bean in the arguments and shows the dialog at once; onCreate
 * reads it back, and build picks create or edit mode by whether it is present. The confirm and
 * cancel listeners reach back into this dialog for bean and for the listener found by
 * getResultListener.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.BaseBean;
import com.velriro.lxq.manager.bean.DialogBean;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog.ResultListener;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.DensityUtils;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

public final class AlbumNameDialog extends SimpleDialogFragment {

	public  static String TAG = "Dailog";
	DialogBean bean;

	/**
	 * Callers must pass a DialogBean or null, because onCreate casts the stored value to
	 * DialogBean; null means a new album.
	 */
	public static AlbumNameDialog newInstance(FragmentActivity activity,
			Fragment fragment, int requestCode, BaseBean dailog) {
		final Bundle args = new Bundle();
		if (dailog != null) {
			args.putSerializable("bean", dailog);
		}
		final AlbumNameDialog timeDialog = new AlbumNameDialog();
		timeDialog.setArguments(args);
		// The target fragment and request code route the result back: getResultListener prefers
		// the target, and the confirm listener reports with this request code.
		timeDialog.setTargetFragment(fragment, requestCode);
		timeDialog.show(activity.getSupportFragmentManager(), TAG);

		return timeDialog;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle bundle = getArguments();
		if (bundle != null) {
			bean = (DialogBean) bundle.getSerializable("bean");
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected final Builder build(Builder builder) {
		final Context context = getActivity();

		final EditText editText = new EditText(getActivity());
		editText.setFilters(AppTools.tools
				.InputFilterEdtMaxLength(8));
		editText.setHint("请输入相册名称");
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		editText.setTextColor(getResources().getColor(R.color.black));
		editText.setHintTextColor(getResources().getColor(R.color.gray));
		editText.setBackgroundResource(R.drawable.btn_shap_border_r_black_sel);
		editText.setSingleLine();
		editText.setGravity(Gravity.CENTER_VERTICAL);
		int padding = DensityUtils.dpToPx(context, 10);
		int margin = DensityUtils.dpToPx(context, 16);
		editText.setPadding(padding, padding, padding, padding);

		// The 16dp margins and 10dp padding are converted to pixels for the screen density.
		builder.setView(editText, margin, margin, margin, margin);
		// In edit mode the field starts with the current name, which lets the confirm listener
		// reject an unchanged name.
		if (bean != null) {
			editText.setText(bean.getName());
			builder.setTitle("编辑相册名称");
		} else {
			builder.setTitle("新建相册");
		}

		builder.setPositiveButton("确定", new ConfirmClickListener(this, editText));

		builder.setNegativeButton("取消", new CancelClickListener(this));
		AppTools.tools.inputEditText(editText);
		return builder;
	}

	protected final ResultListener getResultListener() {
		final Fragment fragment = getTargetFragment();
		// Once a target fragment is set, the activity is never checked, so a target that does not
		// implement ResultListener yields null.
		if (fragment != null) {
			if (fragment instanceof ResultListener) {
				return (ResultListener) fragment;
			}
		} else if (getActivity() instanceof ResultListener) {
			return (ResultListener) getActivity();
		}
		return null;
	}
}
