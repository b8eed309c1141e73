/*
 * Renders the non-main pictures in the same way as the full photo grid adapter: each PhotoBean
 * becomes a square cell showing an add button, a remote image addressed through PhotoUrlResolver,
 * or a local file. A delete icon carries the cell's position tag and feeds one shared
 * GoodsOtherDelClickListener. Unlike that adapter, getView never toggles the main-picture hint
 * here. Upload state switches a progress wheel, the alpha passed for the image and a failure
 * label. The PhotoUrlResolver interface declared below is also the type the other grid adapter
 * accepts.
 */
package com.velriro.lxq.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.manager.AppContext;
import com.shop.manager.R;
import com.velriro.lxq.manager.bean.PhotoBean;
import com.velriro.lxq.manager.exteranal.draggridview.SpanVariableGridView;
import com.velriro.lxq.manager.callback.IntListener;
import com.velriro.lxq.manager.progressbar.ProgressWheel;
import com.velriro.lxq.manager.utils.AppTools;
import com.velriro.lxq.manager.utils.DensityUtils;
import com.velriro.lxq.manager.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 拖动图片(不包括主图)
 */

public class GoodsDragGridViewShowOtherAdapter extends ArrayAdapter<PhotoBean> implements SpanVariableGridView.OnCalculatePositionListener {

    private LayoutInflater mLayoutInflater = null;
    private AppContext app;
    private Context mContext;
    private PhotoUrlResolver mUrl;

    private int maxNum = 0;

    /**
     * Static and shared by all instances; each constructor overwrites it before any of its holders
     * read it.
     */
    private static RelativeLayout.LayoutParams mLayoutParams;

    /**
     * 构造
     *
     * @param context       上下文
     * @param data          数据
     * @param app           应用
     */
    public GoodsDragGridViewShowOtherAdapter(Context context, List<PhotoBean> data, final AppContext app) {
        super(context, R.layout.item_img, data);
        this.mContext = context;
        this.app = app;
        //设置LayoutInflater对象
        mLayoutInflater = LayoutInflater.from(mContext);
        // Square cell side of 80 dp in pixels.
        int cellWidth = DensityUtils.dpToPx(mContext, 80);
        mLayoutParams = new RelativeLayout.LayoutParams(cellWidth, cellWidth);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

    }

    /**
     * Add-button placeholder; upLoadSuccess is true so the failure label stays hidden for it.
     */
    final PhotoBean addDefaultPhoto() {
        PhotoBean add = new PhotoBean();
        add.setTitle("添加");
        add.setId(-1);
        add.setIsAddBtn(true);
        add.setUpLoadSuccess(true);
        return add;
    }

    public void insertItem(PhotoBean t, int number) {
        // Only existing indexes are accepted, so count 3 allows 0–2; appending at the end or into
        // an empty list is ignored.
        if (number >= 0 && number <= getCount() - 1) {
            this.insert(t, number);
        }
    }

    /**
     * Reports true even if the item was absent.
     */
    public boolean removeItem(PhotoBean t) {
        this.remove(t);
        return true;
    }

    /**
     * Shared by all cells, which pass their position through the delete view's tag.
     */
    private View.OnClickListener onRemoveItemListener = new GoodsOtherDelClickListener(this);

    @Override
    public void onCalculatePosition(View view, int location, int column, int row) {

    }

    IntListener onDelItemClick;

    public IntListener getOnDelItemClick() {
        return onDelItemClick;
    }

    public void setOnDelItemClick(IntListener onDelItemClick) {
        this.onDelItemClick = onDelItemClick;
    }

    /**
     * The image at this index is made INVISIBLE but keeps its slot; with the default 0 the first
     * cell's image is hidden.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private static final class GoodsDragOtherItemHolder {
        /**
         * 图片
         */
        ImageView picView;
        /**
         * 删除
         */
        public ImageView deleteView;

        TextView uploadFailView;
        private TextView mainPicHintView;

        ProgressWheel progressView;

        /**
         * Uses the static square params, so an adapter must have been constructed first.
         */
        public GoodsDragOtherItemHolder(View convertView) {
            picView = (ImageView) convertView.findViewById(R.id.iv_pic);
            picView.setScaleType(ImageView.ScaleType.FIT_XY);
            picView.setLayoutParams(mLayoutParams);
            deleteView = (ImageView) convertView.findViewById(R.id.iv_delete);
            mainPicHintView = (TextView) convertView.findViewById(R.id.tv_mainPic_hint);
            uploadFailView = (TextView) convertView.findViewById(R.id.tv_upload_fail);
            progressView = (ProgressWheel) convertView.findViewById(R.id.mProgressWheel);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GoodsDragOtherItemHolder viewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_img, parent, false);
            viewHolder = new GoodsDragOtherItemHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsDragOtherItemHolder) convertView.getTag();
        }
        PhotoBean bean = getItem(position);

        // A fresh grid params object per bind, each fixed to one column.
        SpanVariableGridView.LayoutParams lp = new SpanVariableGridView.LayoutParams(convertView.getLayoutParams());
        lp.span = 1;// 每个item只占一格

        convertView.setLayoutParams(lp);

        if (position == maxNum) {
            viewHolder.picView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.picView.setVisibility(View.VISIBLE);
        }
        if (bean.isAddBtn()) {
            viewHolder.picView.setImageResource(R.drawable.btn_pic_add);
            viewHolder.deleteView.setVisibility(View.GONE);
        } else {
            // Without a resolver, remote photos fall back to a default picture; local photos load
            // from their stored path.
            if (!bean.isLocal()) {
                if (mUrl != null) {
                    ImageLoaderUtil.displayDefault(mUrl.resolve(bean.getPhotoName()), viewHolder.picView);
                } else {
                    viewHolder.picView.setImageResource(R.drawable.default_big);
                }

            } else {
                ImageLoaderUtil.displayDefault(bean.getLocalPhotoName(), viewHolder.picView);
            }
            viewHolder.deleteView.setVisibility(View.VISIBLE);
        }

        // Updated on each bind so a recycled cell reports its current position.
        viewHolder.deleteView.setTag(position);// 记录位置供删除时使用
        viewHolder.deleteView.setOnClickListener(onRemoveItemListener);

          //判断是否在上传
        if (bean.isUpload()) {
            // While uploading, the wheel shows, 100 is passed as the image alpha and the failure
            // label is cleared below.
            viewHolder.progressView.setVisibility(View.VISIBLE);
            AppTools.tools.setAplha(viewHolder.picView, 100);

        } else {
            viewHolder.progressView.setVisibility(View.GONE);
            AppTools.tools.setAplha(viewHolder.picView, 255);
            if (!bean.isUpLoadSuccess()) {
                viewHolder.uploadFailView.setVisibility(View.VISIBLE);
                // Returning here keeps the failure label visible; all other paths hide it.
                return convertView;
            }
        }
        viewHolder.uploadFailView.setVisibility(View.GONE);
        return convertView;
    }

    public void setmUrl(PhotoUrlResolver mUrl) {
        this.mUrl = mUrl;
    }

    /**
     * Turns a stored photo name into the address passed to ImageLoaderUtil; both grid adapters
     * show a default image while no resolver is set.
     */
    public interface PhotoUrlResolver {
        /**
         * 根据图片名称获取图片地址
         *
         * @param urlPath 图片名称
         * @return {@link String }
         */
        String resolve(String urlPath);
    }

}
