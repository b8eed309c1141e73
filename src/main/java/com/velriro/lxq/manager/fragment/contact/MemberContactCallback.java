/*
 * Turns the reply to the contacts request into the fragment's alphabetical list, or into a toast
 * or an empty-state message. Each nickname gets a one-letter index key from its pinyin. The list
 * is then sorted with PinyinComparator, the sort keys feed the letter bar, and a new adapter and
 * item-click listener are installed on the fragment's LetterListView. It reads and writes the
 * fragment's type, memberList, memberAdapter, letterListView and refreshHelper, so the fragment's
 * views must exist before a message arrives.
 */
package com.velriro.lxq.manager.fragment.contact;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.shop.manager.R;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.bean.Member;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.exteranal.letterview.MyMemberContactLetterAdapter;
import com.velriro.lxq.manager.exteranal.letterview.PinyinComparator;
import com.velriro.lxq.manager.exteranal.letterview.PinyinHelper;
import com.velriro.lxq.manager.utils.CommonUtils;
import com.velriro.lxq.manager.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class MemberContactCallback implements Handler.Callback {
    final MemberContactFragment fragment;

    MemberContactCallback(MemberContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        String message = null;
        // Codes other than 11 only choose a fixed toast text; 11 carries the GetResult in msg.obj.
        switch (msg.what) {
            case 10:
                message = "可能网络有异常！";
                break;
            case 11:
                GetResult result = (GetResult) msg.obj;
                switch (result.getResultCode()) {
                    case 1:
                        ResultObj resultObj = result.getResultObj();
                        if (resultObj != null) {
                            List<Member> list;
                            // Type 1 reads the member list; any other type, including the default
                            // -1, reads the merchants list.
                            if (fragment.type == 1) {
                                list = resultObj.getMemberList();
                            } else {//商家
                                list = resultObj.getMerchantsList();
                            }
                            if (list != null && list.size() > 0) {
                                PinyinHelper pinyinHelper = PinyinHelper.getInstance();
                                String pinying;
                                String first;
                                for (Member member : list) {
                                    pinying = pinyinHelper.getPinyin(member.getNickname());
                                    // Key rule: the first pinyin character is upper-cased and kept
                                    // if it is a letter A to Z, otherwise the key is "#". For
                                    // example, pinyin "wang" gives "W", while pinyin starting with
                                    // "8" or an empty pinyin gives "#".
                                    if (CommonUtils.mUtils.isEmptys(pinying)) {
                                        member.setKey("#");
                                    } else {
                                        first = pinying.substring(0, 1).toUpperCase(Locale.getDefault());
                                        if (first.matches("[A-Z]")) {
                                            member.setKey(first);
                                        } else {
                                            member.setKey("#");
                                        }
                                    }
                                }
                                fragment.memberList = list;
                                // The section list is filled after sorting, so its order matches
                                // the adapter rows one to one.
                                ArrayList<String> mSections = new ArrayList<>();
                                Collections.sort(fragment.memberList, new PinyinComparator());
                                if (fragment.memberList != null) {
                                    for (Member memberContactModel : fragment.memberList) {
                                        mSections.add(memberContactModel.getSortKey());
                                    }
                                }
                                /*设置显示在中间的字母*/
                                fragment.letterListView.setLetter(R.id.alpha, R.id.alpha, mSections);

                                fragment.memberAdapter = new MyMemberContactLetterAdapter(fragment.context, fragment.memberList);
                                fragment.letterListView.setAdapter(fragment.memberAdapter);
                                fragment.letterListView.setOnItemClickListener(new MemberItemClickListener(fragment));
                                fragment.refreshHelper.hide();
                                // This break leaves the inner switch and skips the empty-data
                                // branch below, which is reached only when resultObj is null or
                                // the chosen list is null or empty.
                                break;
                            }
                        }
                        // Clearing the previous adapter keeps old rows from staying visible behind
                        // the retry message.
                        if (fragment.memberAdapter != null) {
                            fragment.memberAdapter.clearData(true);
                        }
                        fragment.refreshHelper.showMessage("暂无数据，点击刷新", 0);
                        break;
                    default:
                        // Any result code other than 1 toasts the server's message; an empty
                        // message shows nothing.
                        message = result.getResultMsg();
                        break;
                }
                break;
            case 12:
                message = "请求失败数据异常！";
                break;
            case 13:
                message = "尚无数据！";
                break;
            case 14:
                message = "解析数据异常！";
                break;
            case 20:
                message = "还未选择或创建餐厅";
                break;
            default:
                break;
        }
        // Runs for every message, so the progress dialog is closed on all paths.
        fragment.dismissDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(fragment.context, message);
        }
        // Returning false reports the message as not consumed by this callback.
        return false;
    }
}
