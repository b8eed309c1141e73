/*
 * Fills the edit form from the branchMemberInfo reply. On result code 1, the member's name, phone
 * and rate go into the owner's inherited views; otherwise the server message is shown. A null
 * member leaves the form unchanged.
 */
package com.velriro.lxq.manager.fragment.destribution.fragments;

import com.velriro.lxq.manager.bean.DestributioMemberBean;
import com.velriro.lxq.manager.bean.GetResult;
import com.velriro.lxq.manager.callback.SimpleResultCallback;
import com.velriro.lxq.manager.utils.CommonUtils;

final class MemberInfoCallback extends SimpleResultCallback{

    final BranchMemberEditFragment owner;

    MemberInfoCallback(BranchMemberEditFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj, int what) {
        GetResult callback = (GetResult) obj;
        if(callback.getResultCode() == 1) {
            DestributioMemberBean member = callback.getResultObj().getBranchMember();
            if(member != null) {
                owner.nameEdit.setText(member.getName());
                String phone = member.getPhone();
                owner.phoneEdit.setText(CommonUtils.mUtils.isEmptys(phone) ?   "" : phone);
                // The rate gets a "%" suffix, so 12 shows "12%". The edit request strips that last
                // character again before sending.
                owner.rateView.setText(member.getRate() + "%");
            }
        }else {
            owner.showError(callback.getResultMsg());
        }
    }
}
