/*
 * Applies the shop's saved appointment setup to the fragment: weekday selection and summary, time
 * range and item rows.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import com.velriro.lxq.manager.bean.AppointMentBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

import java.util.List;

final class DetailLoadCallback extends SimpleResultCallback {
	final AppointmentDetailFragment fragment;

	DetailLoadCallback(final AppointmentDetailFragment fragment2) {
		fragment = fragment2;
	}

	@Override
	public final void onResult(final ResultObj data, final int statusCode) {
		if (data != null) {
			final AppointMentBean detail = data.getAppointDetail();
			if (detail != null) {
				final AppointmentDetailFragment fra = fragment;
				// Stored before initWeeks so that a first build of the week list takes its
				// selections from these saved weeks.
				fra.appointDetail = detail;
				fra.initWeeks();
				fra.updateWeekSummary(fra.weeks);
				fra.beginTime = detail.getBeginTime();
				fra.endTime = detail.getEndTime();
				fra.showTimeRange(fra.beginTime, fra.endTime);
				final List<AppointMentBean.AppointInfoListEntity> items = detail.getAppointInfoList();
				// Rows are replaced only when the saved list is non-empty; otherwise the rows
				// already shown stay.
				if (items != null && items.size() > 0) {
					fra.itemContainer.removeAllViews();
					for (final AppointMentBean.AppointInfoListEntity item : items) {
						fra.addItemRow(item);
					}
				}
			}
		}
	}

	@Override
	public final void onSuccess(final Object data, final int statusCode) {
		// A success brings the result object, and it goes to onResult like every other success.
		if (data instanceof ResultObj) {
			onResult((ResultObj) data, statusCode);
		} else if (data != null) {
			// Other payloads are read as GetResult: code 2 resets the form to its default, and any
			// other code toasts the server message.
			final GetResult result = (GetResult) data;
			if (result.getResultCode() == 2) {
				fragment.resetForm();
			} else {
				ToastUtils.showToast(fragment.context, result.getResultMsg());
			}
		}
	}
}
