/*
 * RecyclerView adapter for a grid of picked images. It shows each ImageEntity in data and, while
 * fewer than maxCount are held, one trailing add cell. The add cell opens the RxGalleryFinal
 * picker with the local images preselected. It then rebuilds data from the http images plus the
 * newly picked ones and starts their uploads. Each image cell loads its picture with Glide and
 * attaches its progress frame to the entity while an upload is pending. Its delete button stops
 * the shared upload and removes the item. Both cell kinds make themselves square on their first
 * draw.
 */
package com.elvatra.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.imageloader.rotate.RotateTransformation;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvatra.widget.multiplechoice.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class MultipleChoiceAdapter extends RecyclerView.Adapter {

    private int maxCount;//最大图片数量
    /**
     * Used by the add cells only; once one add cell has been squared, later add holders skip the
     * resize. Image holders keep their own flag.
     */
    private boolean isReadWidth;//是否已经计算过控件高度
    /**
     * A raw list of ImageEntity. It starts empty, and setData replaces null with an empty list.
     */
    List data = new ArrayList<>();

    public MultipleChoiceAdapter() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 is an image cell inflated from the layout. Type 1 is the add cell, a plain
        // ImageView built in code.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiplechoice, parent, false);
            holder = new Holder(view);
        } else {
            ImageView imageView = new ImageView(parent.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
            holder = new HolderAdd(imageView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell sits at index data.size() and has nothing to bind.
        if (position != data.size())
            ((Holder) holder).onBindData((ImageEntity) data.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 images, positions 0 and 1 are type 0 and position 2 is the add cell.
        return data.size() == position ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        //如果超出张数，不显示+号
        int count = 0;
        // With maxCount 3, two images give 3 cells including the add cell, and three images give 3
        // cells with no add cell. A maxCount of 0 never shows the add cell.
        if (maxCount > data.size()) {
            if (data != null) {
                count = data.size() + 1;
            }
        } else {
            if (data != null) {
                count = data.size();
            }
        }
        return count;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * The list is kept by reference, so the caller, MultipleChoiceView.getData and the picker
     * result all work on this same list.
     */
    public void setData(List data) {
        this.data = data;
        if (data == null) {
            this.data = new ArrayList();
        }
        notifyDataSetChanged();
    }

    public List getData() {
        return data;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 添加按钮holder
     */
    class HolderAdd extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;

        /**
         * Filled fresh on each click with the http images left out of the picker's selection, so
         * they can be put back afterwards.
         */
        List list = new ArrayList();//图片选择器不允许选择网络图片（已经上传成功的）

        public HolderAdd(View itemView) {
            super(itemView);
            //动态获取控件高度
            ViewTreeObserver vto = itemView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The height is set to the measured width so the cell is square, and only
                    // once. Returning true lets every draw proceed.
                    if (!isReadWidth) {
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        layoutParams.height = itemView.getWidth();
                        itemView.setLayoutParams(layoutParams);
                        isReadWidth = true;
                    }
                    return true;
                }
            });

            // Padding of 10 dp insets the add icon inside its square cell.
            int padding = dip2px(itemView.getContext(), 10);
            imageView = (ImageView) itemView;
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setImageResource(R.drawable.bg_addphoto);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Images whose path starts with http are left out of what the gallery is handed because
            // the picker cannot select them; they are put back first in the result, and stay in
            // the list when the gallery is closed without one.
            list.clear();
            List selected = new ArrayList(data);
            // The loop walks backwards so that selected.remove(i) only shifts entries already
            // visited. selected starts as a copy of data, so index i matches in both lists.
            for (int i = data.size() - 1; i >= 0; i--) {
                ImageEntity imagee = (ImageEntity) data.get(i);
                if (!TextUtils.isEmpty(imagee.getOriginalPath()) && imagee.getOriginalPath().startsWith("http")) {
                    list.add(imagee);
                    selected.remove(i);
                } else {
                    // The uploaded url is parked in the title. If the picker hands this image back
                    // as a plain MediaBean, the http check below turns the title back into the
                    // url, and upload then skips it.
                    imagee.setTitle(imagee.getUrl());
                }
            }
            //打开图库选择照片
            RxGalleryFinal
                    .with(v.getContext())
                    .image()
                    .multiple()
                    .crop()
                    .cropMaxBitmapSize(MultipleChoiceConfig.FILE_MAX_SIZE)//设置最大裁剪大小
                    .maxSize(maxCount)// 选择几张图片
                    .selected(selected)//把已经选择的图片传入选择器
                    .cropOvalDimmedLayer(true)//圆形
                    .imageLoader(ImageLoaderType.GLIDE)// 选择图片框架
                    .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {//使用RxBus把选择好的图片以集合的形式返回
                        @Override
                        protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                            //清除本地图片
                            data.clear();
                            //添加进网络图片
                            data.addAll(list);
                            //添加进本地图片
                            for (MediaBean mediaBean : imageMultipleResultEvent.getResult()) {
                                if (!(mediaBean instanceof ImageEntity)) {
                                    // Each MediaBean field is copied across, since ImageEntity
                                    // only adds upload state on top of it.
                                    ImageEntity imageEntity = new ImageEntity();
                                    imageEntity.setId(mediaBean.getId());
                                    imageEntity.setTitle(mediaBean.getTitle());
                                    //标题如果是网络图片，写死进入url
                                    if (!TextUtils.isEmpty(imageEntity.getTitle()) && imageEntity.getTitle().startsWith("http")) {
                                        imageEntity.setUrl(imageEntity.getTitle());
                                    }
                                    imageEntity.setOriginalPath(mediaBean.getOriginalPath());
                                    imageEntity.setCreateDate(mediaBean.getCreateDate());
                                    imageEntity.setModifiedDate(mediaBean.getModifiedDate());
                                    imageEntity.setMimeType(mediaBean.getMimeType());
                                    imageEntity.setWidth(mediaBean.getWidth());
                                    imageEntity.setHeight(mediaBean.getHeight());
                                    imageEntity.setLatitude(mediaBean.getLatitude());
                                    imageEntity.setLongitude(mediaBean.getLongitude());
                                    imageEntity.setOrientation(mediaBean.getOrientation());
                                    imageEntity.setLength(mediaBean.getLength());
                                    imageEntity.setBucketId(mediaBean.getBucketId());
                                    imageEntity.setBucketDisplayName(mediaBean.getBucketDisplayName());
                                    imageEntity.setThumbnailSmallPath(mediaBean.getThumbnailSmallPath());
                                    imageEntity.setThumbnailBigPath(mediaBean.getThumbnailBigPath());
                                    // The upload starts before the item is bound. Progress
                                    // arriving earlier only updates the entity's progress field
                                    // until onBindData attaches a progress frame.
                                    imageEntity.upload();
                                    data.add(imageEntity);
                                }
                            }
                            // A full refresh is needed because the list was rebuilt and its size,
                            // and so whether the add cell shows, may have changed.
                            notifyDataSetChanged();
                        }
                    })
                    .openGallery();
        }
    }

    /**
     * 显示图片的holder
     */
    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * A per-holder flag that shadows the adapter's field of the same name.
         */
        private boolean isReadWidth;//是否已经计算过控件高度

        protected ImageView itemGridaImage;
        protected FrameLayout flmyProgressBar;
        protected ProgressBar myProgressBar;
        protected ImageView ivDel;
        private ImageEntity mediaBean;

        private int position;

        public Holder(View view) {
            super(view);
            this.itemGridaImage = (ImageView) view.findViewById(R.id.item_grida_image);
            this.myProgressBar = (ProgressBar) view.findViewById(R.id.myProgressBar);
            this.flmyProgressBar = (FrameLayout) view.findViewById(R.id.flmyProgressBar);
            this.ivDel = (ImageView) view.findViewById(R.id.iv_del);
            this.ivDel.setOnClickListener(this);
            // The delete icon comes from MultipleChoiceConfig, so it is set once per holder rather
            // than on each bind.
            this.ivDel.setImageResource(MultipleChoiceConfig.getDelRes());
            //动态获取控件高度
            ViewTreeObserver vto = itemView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Squares the cell once, the same way the add cell does.
                    if (!isReadWidth) {
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        layoutParams.height = itemView.getWidth();
                        itemView.setLayoutParams(layoutParams);
                        isReadWidth = true;
                    }
                    return true;
                }
            });
        }

        public void onBindData(ImageEntity mediaBean, int position) {
            this.mediaBean = mediaBean;
            if (data.size() == position) {
                ivDel.setVisibility(View.GONE);
            } else {
                ivDel.setVisibility(View.VISIBLE);
            }
            this.position = position;
            //网络图片直接用地址加载，本地图片用文件加载
            Object path = mediaBean.getOriginalPath() != null && mediaBean.getOriginalPath().startsWith("http") ? mediaBean.getOriginalPath() : new File(mediaBean.getOriginalPath());

            DrawableRequestBuilder builder = Glide.with(itemView.getContext())
                    .load(path)
                    .placeholder(R.drawable.default_loading);
            // Decodes at most 400 by 400 pixels. DiskCacheStrategy.NONE keeps the result out of
            // Glide's disk cache.
            builder.override(400, 400);
            builder.crossFade().transform(new BitmapTransformation[]{new RotateTransformation(itemView.getContext(), 0f)}).diskCacheStrategy(DiskCacheStrategy.NONE).into(itemGridaImage);
            // The frame shows only while uploading is enabled, no url is known and progress is
            // below 100. For example, an entity at 40 with no url shows 40. The entity then takes
            // this frame through setProgressRootView, so its later onProgress calls move this bar.
            if (mediaBean.getProgress() != 100 && TextUtils.isEmpty(mediaBean.getUrl()) && MultipleChoiceConfig.isUpload()) {
                myProgressBar.setProgress(mediaBean.getProgress());
                flmyProgressBar.setVisibility(View.VISIBLE);
                mediaBean.setProgressRootView(flmyProgressBar);
            } else {
                flmyProgressBar.setVisibility(View.GONE);
            }
        }

        private RequestListener<String, GlideDrawable> requestListener = new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                return false;
            }
        };

        @Override
        public void onClick(View v) {
            //暂停上传
            mediaBean.stopUpload();
            data.remove(getAdapterPosition());
            notifyItemRemoved(getAdapterPosition());
            // Below maxCount the add cell comes back at the end.
            if (data.size() == maxCount - 1) {
                // With maxCount 3, going from 3 images to 2 brings the add cell back at index 2.
                notifyItemInserted(data.size());
            }
        }
    }

}
