/*
 * Lists the user's own shop goods with goods_type "1" in a list the user can reorder by dragging,
 * with actions to take goods off the shelf, delete, pin and reorder. Every action is a single
 * shop-factory request whose success reloads the entire list from the server; local adapter data
 * is never changed directly. Nothing is configured unless the host activity and its user entity
 * exist.
 */
package com.elvatra.mobilepay.fragment.shops;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.activity.function.MyItemTouchHelper;
import com.elvatra.mobilepay.activity.function.MyItemTouchHelperCallBack;
import com.elvatra.mobilepay.base.ListsFragment;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.factray.ShopFactory;
import com.elvatra.mobilepay.holder.shop.GoodsInfoHolder;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 描    述： 我的店铺 —您的账户
 */

public class CommentShopFragment extends ListsFragment {

    @Override
    protected void initView() {
        // With no user entity there is no shop id, so the endpoint, holder and drag helper are all
        // skipped.
        if (activity != null && activity.obtainUserEntity() != null) {
            recycler.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {
            });
            adapter.bindHolder(GoodsListEntity.class, GoodsInfoHolder.class);
            recycler.setUrl("https://api.example/index.php/app/yyshop/getgoodslist");
            recycler.put("type", "1");
            recycler.put("class_id", "");//商品分类id
            // The user's own shop id limits the list to that shop's goods.
            recycler.put("store_id", activity.obtainUserEntity().getShop_id());
            recycler.put("goods_type", "1");//商品类型 1积分2 现金
            recycler.put("status", "");//状态0删除1上架2下架
            // Drag sorting is added only after the holder and query are set.
            setScrollSort();
        }
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initListener() {
    }

    /**
     * 下架商品
     */
    public void shelvesShelfRequest(String goodsId, String type) {
        // The factory receives type first and goodsId second, the reverse of this method's
        // parameters. Only success does anything: it refreshes the list.
        ShopFactory.sendShelvesShelfRequest(getActivity(), type, goodsId, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                recycler.onRefresh();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    /**
     * 删除商品
     */
    public void deleteRequest(String goodsId, int type) {
        // The int type is forwarded as given, and a successful delete reloads the list.
        ShopFactory.sendDeleteGoodsRequest(getActivity(), goodsId, type, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                recycler.onRefresh();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    /**
     * 置顶商品
     */
    public void setTop(String goodsId) {
        // A successful pin reloads the list, so the goods appear where the server now places them.
        ShopFactory.sendSetTopRequest(getActivity(), goodsId, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                recycler.onRefresh();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    /**
     * 调整商品
     */
    private void requestSort(String goodsId, String brotherGoodsId, String type) {
        // Passes the dragged id, the id it was dropped onto and the direction. On success the list
        // is reloaded, so the server's order replaces the drag result.
        ShopFactory.sendSortRequest(getActivity(), goodsId, brotherGoodsId, type, new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                recycler.onRefresh();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    /**
     * Creates the drag helper. Each move step becomes one sort request, swipes do nothing, and
     * dragging is enabled once the helper is attached to the recycler.
     */
    public void setScrollSort() {
        MyItemTouchHelper helper = new MyItemTouchHelper(new MyItemTouchHelperCallBack(new MyItemTouchHelperCallBack.OnItemTouchCallbackListener() {

            @Override
            public boolean onMove(int srcPosition, int targetPosition) {
                String type;
                // A source index above the target means an upward move and sends "1"; below it
                // sends "2". For example, 2 to 5 sends "2" with the ids at 2 and 5. Equal indexes
                // send no request.
                if (srcPosition - targetPosition > 0)
                    type = "1";
                else if (srcPosition - targetPosition < 0)
                    type = "2";
                else return true;
                // 只能拖拽，不能交换位置
                try {
                    // The ids come from the adapter's current, unreordered data. An out-of-range
                    // index shows a failure toast instead of throwing.
                    requestSort(((GoodsListEntity) adapter.getData().get(srcPosition)).getKey_id(), ((GoodsListEntity) adapter.getData().get(targetPosition)).getKey_id(), type);
                } catch (IndexOutOfBoundsException e) {
                    XToastUtil.showToast(getActivity(), "移动失败");
                }
                // Every path returns true, including skipped and failed moves.
                return true;
            }

            @Override
            public void onSwiped(int adapterPosition) {
                // 不做响应
            }
        }));
        helper.attachToRecyclerView(recycler.getRecyclerView());
        helper.setDragEnable(true);
    }
}
