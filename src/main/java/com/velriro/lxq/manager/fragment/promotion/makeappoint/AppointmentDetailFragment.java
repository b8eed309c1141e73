/*
 * Edits a shop's appointment setup: the weekdays it is open, a begin and end time, and up to ten
 * named items with counts. initEvent resets the form and requests the saved setup.
 * DetailLoadCallback fills the fields and rows from that setup. The confirm button validates
 * everything and posts it to saveShopAppoint, and SaveCallback then reloads. Rows live both as
 * itemContainer children and in itemDeleteViews, which must stay index-aligned, and one weeks list
 * is shared by initWeeks, the week dialog, its listeners and the save step.
 */
package com.velriro.lxq.manager.fragment.promotion.makeappoint;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.base.BaseFragment2;
import com.velriro.lxq.manager.base.FragmentModelCallback;
import com.velriro.lxq.manager.bean.AppointMentBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.WeekBean;
import com.velriro.lxq.manager.okhttp.OkHttpUtils;
import com.velriro.lxq.manager.okhttp.OkHttpUtils.Param;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.BottomDialog;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.exteranal.timedialog.TimeOneDialog;
import com.velriro.lxq.manager.exteranal.timedialog.TimeRangeDialog;

import java.util.ArrayList;
import java.util.List;

public final class AppointmentDetailFragment extends BaseFragment2 implements View.OnClickListener, TimeOneDialog.ResultListener {

    public static Fragment newInstance() {
        return new AppointmentDetailFragment();
    }

    ScrollView scrollView;

    private TextView dateText;

    private TextView timeText;

    private Button confirmButton;

    TextView addText;

    LinearLayout itemContainer;

    /**
     * Delete icons in the same order as itemContainer's children; DeleteItemClickListener removes
     * the child at the icon's index here.
     */
    List<ImageView> itemDeleteViews = null;

    String beginTime;

    String endTime;

    private String[] weekNames;

    /**
     * Ids of removed saved rows, each followed by "&&", e.g. "5&&8&&"; null until the first such
     * removal, emptied by SaveCallback.
     */
    StringBuilder deletedIds;

    private StringBuilder weekSummary;

    private ArrayAdapter<WeekBean> weekAdapter;

    /**
     * One WeekBean per entry of R.array.weeks_item, built once by initWeeks; the week dialog
     * toggles these same objects, so selections persist between openings.
     */
    List<WeekBean> weeks;

    /**
     * Last setup returned by the detail request; initWeeks reads its weeks string only when it
     * first builds the list.
     */
    AppointMentBean appointDetail;

    SimpleResultCallback detailCallback = new DetailLoadCallback(this);

    SimpleResultCallback saveCallback = new SaveCallback(this);

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.appointment_dateil, root, false);
    }

    @Override
    public final void initView() {
        scrollView = rootView.findViewById(R.id.root_sclView);
        dateText = rootView.findViewById(R.id.tv_date);
        timeText = rootView.findViewById(R.id.tv_time);
        confirmButton = rootView.findViewById(R.id.btn_ok);
        addText = rootView.findViewById(R.id.tv_add_appointment);
        itemContainer = rootView.findViewById(R.id.linLay_addGroup);
        // Reacts to every row added or removed, hiding the add link at the row limit.
        itemContainer.setOnHierarchyChangeListener(new ChildCountListener(this));
    }

    @Override
    public final void initListener() {
        dateText.setOnClickListener(this);
        timeText.setOnClickListener(this);
        addText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public final void initEvent() {
        // Starts with one blank row and all days listed, so the form is usable while the saved
        // setup loads or if none exists.
        resetForm();
        loadDetail(true);
    }

    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_add_appointment: {
                addItemRow(null);
            }
                break;
            case R.id.btn_ok: {
                // An empty time text means no range was chosen or loaded; the field's hint is
                // shown as the prompt.
                if (TextUtils.isEmpty(timeText.getText().toString())) {
                    ToastUtils.showToast(context, timeText.getHint().toString());
                    break;
                }
                boolean isStringNull = false;
                final List<Param> params = new ArrayList<Param>();
                // Validates every row and appends ids, names and nums; a false return has already
                // shown its own toast or log.
                final boolean res = collectItemParams(itemContainer, params);
                if (!res) {
                    break;
                }
                params.add(new Param("shopId", "" + appContext.getShopId()));
                params.add(new Param("beginTime", beginTime.replace(" ", "")));
                params.add(new Param("endTime", endTime.replace(" ", "")));
                // one digit per weekday, "1" when selected
                final StringBuilder weekBuilder = new StringBuilder();
                // weeks is null when neither the week dialog nor a loaded detail has built it, so
                // every day counts as selected, matching the text resetForm shows. Example: first
                // and third of seven selected gives "1010000".
                isStringNull = weeks == null;
                if (isStringNull) {
                    weekBuilder.append("1111111");
                } else {
                    for (final WeekBean w : weeks) {
                        weekBuilder.append(w.isSelect() ? "1" : "0");
                    }
                }
                final String w = weekBuilder.toString();
                // All zeros means no weekday was chosen, so nothing is sent.
                if ("0000000".equals(w)) {
                    ToastUtils.showToast(context, dateText.getHint().toString());
                    break;
                }
                params.add(new Param("weeks", w));
                params.add(new Param("status", "1"));
                // Only sent when a saved row was removed since the last save, e.g. "5&&8&&" is
                // sent as "5&&8".
                if (deletedIds != null && deletedIds.toString().length() > 0) {
                    final String dels = deletedIds.toString();
                    // drop the trailing "&&" separator
                    final String dels2 = dels.substring(0, dels.length() - 2);
                    params.add(new Param("deleteInfoIds", dels2));
                }
                showLoading("提交数据");
                postModel("saveShopAppoint", params, saveCallback, this);
            }
                break;
            case R.id.tv_date: {
                // Builds the week list on first use; the adapter below is created once and stays
                // bound to that same list.
                initWeeks();
                final List<WeekBean> weeks = this.weeks;
                final BottomDialog dialog = createPopupDialog(activity, R.layout.appointment_dialog);
                final ListView listView = dialog.view.findViewById(R.id.mListView);
                listView.setDivider(resources.getDrawable(R.drawable.divider));
                listView.setDividerHeight(1);
                if (weekAdapter == null) {
                    weekAdapter = new WeekAdapter(this, context, weeks);
                }
                listView.setAdapter(weekAdapter);
                // Taps flip WeekBean selections in place; confirm rewrites dateText from them,
                // while cancel only closes the dialog and leaves toggles already made in the list.
                listView.setOnItemClickListener(new WeekItemClickListener(this, listView));
                dialog.view.findViewById(R.id.btn_ok).setOnClickListener(new WeekConfirmClickListener(this, dialog, weeks));
                dialog.view.findViewById(R.id.btn_cancle).setOnClickListener(new WeekCancelClickListener(this, dialog));
                dialog.show();
            }
                break;
            case R.id.tv_time: {
                final TimeRangeDialog timeDialog = TimeRangeDialog.newInstance(this);
                // Opens the picker at the current range; both values are null if none was chosen
                // or loaded.
                timeDialog.defaultTimes = new String[]{beginTime, endTime};
                timeDialog.show(activity.getSupportFragmentManager(), TimeRangeDialog.tag);
            }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the shop's saved setup with detailCallback, tagged with this fragment; SaveCallback
     * calls this with the spinner off.
     */
    void loadDetail(boolean showLoading) {
        if (showLoading) {
            showLoading((String) null);
        }
        final List<Param> params = new ArrayList<Param>();
        params.add(new Param("shopId", "" + appContext.getShopId()));
        final SimpleResultCallback callback = detailCallback;
        final FragmentModelCallback modelCallback = new FragmentModelCallback(this, callback);
        OkHttpUtils.getAsynPineUrl("appointDetail", modelCallback, params, GetResult.class, this);
    }

    /**
     * Runs at start and when the detail request returns result code 2. It drops every row, adds
     * one blank row and lists all seven weekday names.
     */
    final void resetForm() {
        if (itemContainer.getChildCount() > 0) {
            itemContainer.removeAllViews();
        }
        addItemRow(null);
        final String w = "星期一、星期二、星期三、星期四、星期五、星期六、星期日";
        dateText.setText(w);
    }

    /**
     * Appends one row. A row built from saved data stores that entity as the delete icon's tag,
     * which later supplies its id to the save and delete paths; a blank row has no tag and is
     * saved with id 0.
     */
    void addItemRow(final AppointMentBean.AppointInfoListEntity data) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        final View view = inflater.inflate(R.layout.appointment_add_message_item, itemContainer, false);
        if (view != null) {
            final ImageView del = view.findViewById(R.id.iv_del);
            final EditText num = view.findViewById(R.id.edt_num);
            final EditText name = view.findViewById(R.id.edt_name);
            name.setFilters(AppTools.tools.InputFilterEdtMaxLength(12));
            if (data != null) {
                if (!CommonUtils.mUtils.isEmptys(data.getName())) {
                    name.setText(data.getName());
                }
                num.setText("" + data.getNum());
                del.setTag(data);
            }
            del.setOnClickListener(new DeleteItemClickListener(this));
            if (itemDeleteViews == null) {
                itemDeleteViews = new ArrayList<ImageView>();
            }
            // Inserting at the row's future child index keeps this list aligned with
            // itemContainer.
            itemDeleteViews.add(itemContainer.getChildCount(), del);
            itemContainer.addView(view, itemContainer.getChildCount());
            if (data == null) {
                // Posted so the scroll runs after the new row is laid out, bringing a blank row
                // into view; loaded rows skip this.
                view.post(new ScrollToBottomTask(this));
            }
        }
    }

    /**
     * Builds the list only once, so a detail loaded later does not change selections already in
     * it. Day i is selected when character i of the saved weeks string is "1", e.g. "1100000"
     * selects the first two days; with no saved weeks every day starts selected.
     */
    final void initWeeks() {
        if (weekNames == null) {
            weekNames = resources.getStringArray(R.array.weeks_item);
        }
        if (weeks == null) {
            weeks = new ArrayList<WeekBean>(7);
            WeekBean w;
            for (int i = 0, len = weekNames.length; i < len; i++) {
                w = new WeekBean();
                w.setName(weekNames[i]);
                if (appointDetail != null && !CommonUtils.mUtils.isEmptys(appointDetail.getWeeks())) {
                    w.setSelect(appointDetail.getWeeks().substring(i, i + 1).equals("1"));
                } else {
                    w.setSelect(true);
                }
                weeks.add(w);
            }
        }
    }

    @Override
    public final void onResult(final int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            beginTime = data.getStringExtra("starTime");
            endTime = data.getStringExtra("endTime");
            showTimeRange(beginTime, endTime);
        }
    }

    void showTimeRange(final String beginTime, final String endTime) {
        timeText.setText(beginTime + "-" + endTime);
    }

    /**
     * Rewrites dateText from the selected entries, reusing one builder. Example: selected names A
     * and C build "A、C、" and the trailing separator is cut to give "A、C". With nothing selected
     * the text is cleared and the hint toasted, and the save step later rejects the all-zero week
     * string.
     */
    public final void updateWeekSummary(final List<WeekBean> weeks2) {
        if (weekSummary == null) {
            weekSummary = new StringBuilder();
        }
        weekSummary.setLength(0);
        for (final WeekBean w : weeks2) {
            if (w.isSelect()) {
                weekSummary.append(w.getName());
                weekSummary.append("、");
            }
        }
        final String weeks = weekSummary.toString();
        final int len = weeks.length();
        if (len > 0) {
            dateText.setText(weeks.substring(0, len - 1));
        } else {
            dateText.setText("");
            ToastUtils.showToast(context, dateText.getHint().toString());
        }
    }

    /**
     * Walks the rows in order and, if all pass, adds three parallel "&&"-joined params. Example:
     * saved row id 12 named A with 3, then a blank row named B with 5, gives ids "12&&0", names
     * "A&&B", nums "3&&5". Stops at the first bad row with a toast naming its 1-based position; a
     * null container returns false, an empty one returns true with no item params.
     */
    private boolean collectItemParams(final LinearLayout view, final List<Param> params) {
        if (view == null) {
            return false;
        }
        final int childCount = view.getChildCount();
        if (childCount > 0) {
            final StringBuilder ids = new StringBuilder();
            final StringBuilder names = new StringBuilder();
            final StringBuilder nums = new StringBuilder();
            for (int i = 0; i < childCount; i++) {
                final View child = view.getChildAt(i);
                final ImageView del = child.findViewById(R.id.iv_del);
                final EditText num = child.findViewById(R.id.edt_num);
                final EditText name = child.findViewById(R.id.edt_name);
                if (name == null) {
                    toastUtil.log("数据异常，控件获取不到");
                    return false;
                }
                if (num == null) {
                    toastUtil.log("数据异常，控件获取不到");
                    return false;
                }
                final String n = name.getText().toString();
                if (CommonUtils.mUtils.isEmptys(n)) {
                    final String msg = "第" + (i + 1) + "个" + "名称不能为空";
                    ToastUtils.showToast(context, msg);
                    return false;
                }
                final String num2 = num.getText().toString();
                if (CommonUtils.mUtils.isEmptys(num2)) {
                    final String msg = "第" + (i + 1) + "个" + "数量不能为空";
                    ToastUtils.showToast(context, msg);
                    return false;
                }
                // Counts must be 1 to 9999; the toast appends the count field's hint to the row
                // position.
                final int n2 = Integer.parseInt(num2);
                if (n2 <= 0 || n2 > 9999) {
                    final String msg = "第" + (i + 1) + "个" + "数量" + num.getHint().toString();
                    ToastUtils.showToast(context, msg);
                    return false;
                }
                final AppointMentBean.AppointInfoListEntity data = (AppointMentBean.AppointInfoListEntity) del.getTag();
                if (i != 0 && ids.toString().length() > 0) {
                    ids.append("&&");
                    names.append("&&");
                    nums.append("&&");
                }
                ids.append(data == null ? "0" : data.getId());
                names.append(n);
                nums.append(num2);
            }
            params.add(new Param("ids", ids.toString()));
            params.add(new Param("names", names.toString()));
            params.add(new Param("nums", nums.toString()));
            return true;
        }
        return true;
    }
}
