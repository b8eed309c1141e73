/*
 * Adapts a list of PhotoBean items to square cells of a SpanVariableGridView. Each cell shows one
 * of three things: an add button, a remote image whose name a PhotoUrlResolver turns into an
 * address, or a local file. Every photo cell carries a delete icon tagged with its position and
 * wired to one shared GoodsDelClickListener built with this adapter. The first real photo gets the
 * main-picture hint, and upload state drives a progress wheel, the alpha passed for the image and
 * a failure label. Values given to setmUrl and setMaxNum take effect on the next bind, since
 * getView reads both each time.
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
 * 拖动图片显示
 */

public class GoodsDragGridViewShowAdapter extends ArrayAdapter<PhotoBean> implements SpanVariableGridView.OnCalculatePositionListener {

    private LayoutInflater mLayoutInflater = null;
    private AppContext app;
    private Context mContext;
    private GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver mUrl;

    private int maxNum = 0;
    /**
     * Static, so all instances share it; each constructor replaces it, and each holder created
     * afterwards applies it to its image.
     */
    private static RelativeLayout.LayoutParams mLayoutParams;

    /**
     * 构造
     *
     * @param context       上下文
     * @param data          数据
     * @param app           应用
     */
    public GoodsDragGridViewShowAdapter(Context context, List<PhotoBean> data, final AppContext app) {
        super(context, R.layout.item_img, data);
        this.mContext = context;
        this.app = app;
        //设置LayoutInflater对象
        mLayoutInflater = LayoutInflater.from(mContext);
        // Cell side of 80 dp converted to pixels, used for both width and height.
        int mCellWidth = DensityUtils.dpToPx(mContext, 80);
        mLayoutParams = new RelativeLayout.LayoutParams(mCellWidth, mCellWidth);
        mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

    }

    /**
     * Placeholder used as the add button: id -1 and isAddBtn mark it, and setting upLoadSuccess to
     * true keeps getView from showing the failure label on it.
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
        // Accepts only indexes of existing items, e.g. 0–2 when there are 3, so this never appends
        // at the end and inserts nothing into an empty list.
        if (number >= 0 && number <= getCount() - 1) {
            this.insert(t, number);
        }
    }

    /**
     * Returns true whether or not the item was present.
     */
    public boolean removeItem(PhotoBean t) {
        this.remove(t);
        return true;
    }

    /**
     * One listener instance serves all cells; the clicked position reaches it through the delete
     * view's tag.
     */
    private View.OnClickListener onRemoveItemListener = new GoodsDelClickListener(this);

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
     * The cell at this index has its image made INVISIBLE, which keeps its slot in the grid; with
     * the default 0 the first cell's image is hidden until this is set.
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private static final class GoodsDragItemHolder {
        /**
         * 图片
         */
        ImageView picView;
        /**
         * 删除
         */
        public ImageView deleteView;
        /**
         * 主图标题
         */
        TextView mainPicHintView;
        /**
         * 上传失败
         */
        TextView uploadFailView;

        ProgressWheel progressView;

        /**
         * Applies the shared square params, so a constructor must already have set mLayoutParams.
         */
        public GoodsDragItemHolder(View convertView) {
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
        GoodsDragItemHolder viewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_img, parent, false);
            viewHolder = new GoodsDragItemHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsDragItemHolder) convertView.getTag();
        }
        PhotoBean bean = getItem(position);

        // Wraps the cell's current params in the grid's own type on every bind, fixing the span at
        // one column.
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
            // Remote images need mUrl to build an address; without a resolver a fixed default
            // picture is shown.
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

        // Only index 0 holding a real photo gets the hint, so an add button in slot 0 shows none.
        if (position == 0 && !bean.isAddBtn()) {
            viewHolder.mainPicHintView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mainPicHintView.setVisibility(View.GONE);
        }

        // Rewritten on every bind because recycled views move between positions.
        viewHolder.deleteView.setTag(position);// 记录位置供删除时使用
        viewHolder.deleteView.setOnClickListener(onRemoveItemListener);

        //判断是否在上传
        if (bean.isUpload()) {
            viewHolder.progressView.setVisibility(View.VISIBLE);
            AppTools.tools.setAplha(viewHolder.picView, 100);

        } else {
            viewHolder.progressView.setVisibility(View.GONE);
            AppTools.tools.setAplha(viewHolder.picView, 255);
            if (!bean.isUpLoadSuccess()) {
                viewHolder.uploadFailView.setVisibility(View.VISIBLE);
                // This early return leaves the failure label visible; every other path hides it
                // below, which also clears it from a recycled view.
                return convertView;
            }
        }
        viewHolder.uploadFailView.setVisibility(View.GONE);
        return convertView;
    }

    public void setmUrl(GoodsDragGridViewShowOtherAdapter.PhotoUrlResolver mUrl) {
        this.mUrl = mUrl;
    }



}
