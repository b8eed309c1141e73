/*
 * On a long press of a comment view, stores the comment from the view's tag as the fragment's
 * selection and opens a confirmation dialog aimed at the fragment. Comments from the current shop
 * get request code 104 and tag "deleteComment-tag". All others get code 103 and "copyComment-tag",
 * so the fragment's dialog callback can tell the two actions apart.
 */
package com.velriro.lxq.manager.fragment.shopfocus;

import android.view.View;

import com.velriro.lxq.manager.bean.CommentBean;

import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

final class CommentLongClickListener implements View.OnLongClickListener {
    final MomentsFragment fragment;

    CommentLongClickListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(android.view.View v)
    {
        fragment.selectedComment = (CommentBean)v.getTag();
        // own comments can be deleted, others only copied
        if(fragment.selectedComment.getShopId() == fragment.appContext.getCurrentShopId())
            SimpleDialogFragment.createBuilder(fragment.activity, fragment.getChildFragmentManager()).setTitle("\u786E\u5B9A\u5220\u9664\u8BE5\u8BC4\u8BBA").setPositiveButtonText("\u786E\u5B9A").setNegativeButtonText("\u53D6\u6D88").setTargetFragment(fragment, 104).setTag("deleteComment-tag").show();
        else
            SimpleDialogFragment.createBuilder(fragment.activity, fragment.getChildFragmentManager()).setTitle("\u662F\u5426\u590D\u5236\u8BE5\u8BC4\u8BBA").setPositiveButtonText("\u786E\u5B9A").setNegativeButtonText("\u53D6\u6D88").setTargetFragment(fragment, 103).setTag("copyComment-tag").show();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
