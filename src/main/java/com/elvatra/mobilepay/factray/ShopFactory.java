/*
 * Wraps each shop-related server endpoint in a static method. The method fills a ParamsMap from
 * its arguments, then calls x.http().get or post with the endpoint URL, usually a loading dialog,
 * and an anonymous XCallbackEntity. Each wrapper passes onFinished straight to the caller's
 * callback. It passes onSuccess on only when the server code is 0; for any other code it shows the
 * server's msg as a toast, so the caller's onSuccess never receives a non-zero code. Most
 * wrappers' getTypeReference names the XResult type the response is read as, which fixes the type
 * of data handed on. The class has no fields, so calls share no state and need no order.
 */
package com.elvatra.mobilepay.factray;

import android.content.Context;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.AddAccountItemEntity;
import com.elvatra.mobilepay.entity.shop.AddGoodsEntity;
import com.elvatra.mobilepay.entity.shop.ApplyAddGCEntity;
import com.elvatra.mobilepay.entity.shop.EditGoodsEntity;
import com.elvatra.mobilepay.entity.shop.GetEditAccountGoodsNumber;
import com.elvatra.mobilepay.entity.shop.GetShopInfoEntity;
import com.elvatra.mobilepay.entity.shop.GoodsDetailsEntity;
import com.elvatra.mobilepay.entity.shop.GoodsInfoEntity;
import com.elvatra.mobilepay.entity.shop.RequestGoodsEntity;
import com.elvatra.mobilepay.entity.shop.ReturnAddAccountItemEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 商铺工厂
 */
public class ShopFactory {

    //获取通用请求数据地址
    public static void sendAddGoodRequest(final Context context, final XCallback.XCallbackEntity<RequestGoodsEntity> callback){

        // No parameters are added, so this GET carries none. The same addgoods URL receives the
        // POST with goods fields in sendAddGoodsCommit.
        ParamsMap map = new ParamsMap();

        // The dialog built here is handed to the request along with the callback; its text comes
        // from R.string.being_operated.
        x.http().get(context, "http://shop-server.example/index.php/app/yyshop/addgoods",map,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.being_operated)),
                new XCallback.XCallbackEntity<RequestGoodsEntity>(){

                    @Override
                    public void onFinished() {
                        // Forwarded without checking the code, so the caller gets this after a
                        // server error as well as after success.
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, RequestGoodsEntity data) {

                        // Code 0 is the only value treated as success. For any other code, such as
                        // 1, the caller's onSuccess is skipped and the toast below is the only
                        // report of the failure.
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            // msg is shown as the server sent it; nothing else reaches the caller
                            // for this failure.
                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {

                        // The anonymous subclass captures the full type
                        // XResult<RequestGoodsEntity> despite erasure, which is what makes data
                        // arrive typed as RequestGoodsEntity.
                        return new TypeReference<XResult<RequestGoodsEntity>>() {};
                    }
                });
    }

    //发起添加商品请求
    public static void sendAddGoodsCommit(final Context context, AddGoodsEntity entity, final XCallback.XCallbackEntity callback){

        // Each key below is sent exactly as written. Renaming one changes what the server
        // receives, and sendAddGoodsCommitE builds the same list.
        ParamsMap map = new ParamsMap();

        map.put("title",entity.getGoodsName()); //标题
        map.put("type",entity.getGoodsType()); //类型
        map.put("class_id",entity.getGoodsClassId()); //分类id
        map.put("logo",entity.getGoodsIcon()); //封面
        map.put("content",entity.getGoodsIntroduction());//商品介绍
        map.put("price",entity.getGoodsPrice());//价格
        map.put("vedio_url",entity.getGoodsVideo());//视频
        map.put("chare_commission",entity.getShareSaleCommission());//分享销售佣金
        map.put("two_commission",entity.getSecondCommission());//用户购买二级佣金
        map.put("one_commission",entity.getFirstCommission());//用户购买一级佣金
        // Several images travel under the single imgs key, in whatever form getImages returns
        // them.
        map.put("imgs",entity.getImages());//商品轮播图片(多张)
        map.put("store_id",entity.getStoreId());//门店ID
        map.put("kid",entity.getKid());

        // Same URL as the GET in sendAddGoodRequest, but here as a POST carrying the goods fields.
        x.http().post(context, "http://shop-server.example/index.php/app/yyshop/addgoods", map,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.being_operated)),
                new XCallback.XCallbackEntity() {

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // On a non-zero code nothing is passed on except onFinished, so the caller
                        // must not wait for onSuccess to close its screen.
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // A raw XResult with no type argument leaves the data type open, so
                        // callers receive data only as a plain Object.
                        return new TypeReference<XResult>() {};
                    }
                });

    }

    //提交商品并获取编辑商品数据
    public static void sendAddGoodsCommitE(final Context context, AddGoodsEntity entity, final XCallback.XCallbackEntity callback){

        // Builds the same parameters as sendAddGoodsCommit and posts to the same URL. The only
        // difference is that the reply is read as EditGoodsEntity, so keep the two key lists in
        // step.
        ParamsMap map = new ParamsMap();

        map.put("title",entity.getGoodsName()); //标题
        map.put("type",entity.getGoodsType()); //类型
        map.put("class_id",entity.getGoodsClassId()); //分类id
        map.put("logo",entity.getGoodsIcon()); //封面
        map.put("content",entity.getGoodsIntroduction());//商品介绍
        map.put("price",entity.getGoodsPrice());//价格
        map.put("vedio_url",entity.getGoodsVideo());//视频
        map.put("chare_commission",entity.getShareSaleCommission());//分享销售佣金
        map.put("two_commission",entity.getSecondCommission());//用户购买二级佣金
        map.put("one_commission",entity.getFirstCommission());//用户购买一级佣金
        map.put("imgs",entity.getImages());//商品轮播图片(多张)
        map.put("store_id",entity.getStoreId());//门店ID
        map.put("kid",entity.getKid());

        x.http().post(context, "http://shop-server.example/index.php/app/yyshop/addgoods", map,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.being_operated)),
                new XCallback.XCallbackEntity<EditGoodsEntity>() {

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, EditGoodsEntity data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // Fixes data as EditGoodsEntity; this is why the caller's callback gets a
                        // typed entity here and a plain Object from sendAddGoodsCommit.
                        return new TypeReference<XResult<EditGoodsEntity>>() {};
                    }
                });

    }

    //获取商品信息请求
    public static void sendAddGoodsRequest(final Context context,String goodId, final XCallback.XCallbackEntity callback){

        // Looks up one item by goods_id through getgoodsinfo; the loading text comes from
        // R.string.apply_add_new.
        ParamsMap map = new ParamsMap();
        map.put("goods_id",goodId);

        x.http().post(context, "http://shop-server.example/index.php/app/yyshop/getgoodsinfo", map,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.apply_add_new)),
                new XCallback.XCallbackEntity<GoodsDetailsEntity>(){

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, GoodsDetailsEntity data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // Data is read as GoodsDetailsEntity before it is forwarded.
                        return new TypeReference<XResult<GoodsDetailsEntity>>() {};
                    }
                });
    }

    //申请代言
    public static void sendApplyAddGCRequest(final Context context, ApplyAddGCEntity entity, final XCallback.XCallbackEntity callback){

        // Sends three values to applyin: the applicant name, the certification value taken from
        // getPathIcon, and the goods id.
        ParamsMap map = new ParamsMap();

        map.put("true_name",entity.getApplyName());
        map.put("certification",entity.getPathIcon());
        map.put("goods_id",entity.getGoodsId());

        x.http().post(context, "http://shop-server.example/index.php/app/yyshop/applyin", map,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.apply_add_new)),
                new XCallback.XCallbackEntity() {

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // The reply body is not typed, so callers get only the code, msg and an
                        // untyped data.
                        return new TypeReference<XResult>() {};
                    }
                });
    }

    //商铺编辑数据请求
    public static void sendShopInfoRequest(final Context context,String shopId,final XCallback.XCallbackEntity callback){

        // This overload targets the given shop and shows a dialog from showLoadDialogCAU while the
        // request runs.
        ParamsMap map = new ParamsMap();
        map.put("shop_id",shopId);

        x.http().post(context, "http://shop-server.example/index.php/app/yyshop/getshopinfo", map,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.get_infomation_now)),
                new XCallback.XCallbackEntity<GetShopInfoEntity>(){

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, GetShopInfoEntity data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<GetShopInfoEntity>>() {};
                    }
                });
    }

    //商铺编辑数据请求
    public static void sendShopInfoRequest(final Context context, final XCallback.XCallbackEntity callback){

        // Unlike the overload above, this one still sends the shop_id key but with no id in it. It
        // also passes no dialog argument, so no loading dialog is shown.
        ParamsMap map = new ParamsMap();
        map.put("shop_id","");

        x.http().post(context, "http://shop-server.example/index.php/app/yyshop/getshopinfo", map,
                new XCallback.XCallbackEntity<GetShopInfoEntity>(){

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, GetShopInfoEntity data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<GetShopInfoEntity>>() {};
                    }
                });
    }

    //商铺保存数据请求
    public static void sendShopsInfoCommit(final Context context, GetShopInfoEntity entity, String storeId, final XCallback.XCallbackEntity callback){

        ParamsMap map = new ParamsMap();

        // shop_id comes from the storeId argument, not from entity.
        map.put("shop_id",storeId);
        // Only the name, address and area id are read from entity; its other fields are not sent.
        map.put("shops_name",entity.getShops_name());
        map.put("shops_address",entity.getShops_address());
        map.put("area_id",entity.getArea_id());

        x.http().post(context, "http://shop-server.example/index.php/app/yyshop/updateshopinfo", map,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)),
                new XCallback.XCallbackEntity() {

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult>() {};
                    }
                });
    }

    //商品上架/下架请求
    public static void sendShelvesShelfRequest(final Context context,String type,String goods_id,final XCallback.XCallbackEntity callback){

        // type is passed through unchanged and selects the shelf action at the server; the reply
        // is read as GoodsInfoEntity.
        ParamsMap map = new ParamsMap();
        map.put("type",type);
        map.put("goods_id",goods_id);

        x.http().post(context, "http://shop-server.example/index.php/app/yyshop/goodssoldout", map,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)),
                new XCallback.XCallbackEntity<GoodsInfoEntity>(){

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, GoodsInfoEntity data) {

                        if (code == 0) {

                            // data here is the GoodsInfoEntity returned after the shelf change.
                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {

                        return new TypeReference<XResult<GoodsInfoEntity>>() {};
                    }
                });
    }

    //删除商品请求
    public static void sendDeleteGoodsRequest(final Context context,String goods_id,int type,final XCallback.XCallbackEntity callback){

        ParamsMap map = new ParamsMap();
        // Both branches below share this map and the same callback handling.
        map.put("goods_id",goods_id);
        // Only type 1 goes to delgoodsinfo. Every other value, for example 0 or 2, goes to
        // delgoods.
        if (type == 1) {

            x.http().post(context, "http://shop-server.example/index.php/app/yyshop/delgoodsinfo", map,
                    CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)),
                    new XCallback.XCallbackEntity() {

                        @Override
                        public void onFinished() {
                            callback.onFinished();
                        }

                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            if (code == 0) {

                                callback.onSuccess(code, msg, data);
                            } else {

                                XToastUtil.showToast(context,msg);
                            }
                        }

                        @Override
                        public TypeReference getTypeReference() {
                            return new TypeReference<XResult>() {};
                        }
                    });

        }else {

            // Same parameters and callback as the branch above; only the path differs.
            x.http().post(context, "http://shop-server.example/index.php/app/yyshop/delgoods", map,
                    CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)),
                    new XCallback.XCallbackEntity() {

                        @Override
                        public void onFinished() {
                            callback.onFinished();
                        }

                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            if (code == 0) {

                                callback.onSuccess(code, msg, data);
                            } else {

                                XToastUtil.showToast(context,msg);
                            }
                        }

                        @Override
                        public TypeReference getTypeReference() {
                            return new TypeReference<XResult>() {};
                        }
                    });
        }
    }

    //添加客户提交 is_emphasis 1:普通用户 2:重点客户
    public static void sendAddAccountCommit(final Context context, AddAccountItemEntity entity, final XCallback.XCallbackEntity callback){

        // Besides the fixed keys, the getOneKey and getGoodsId values are sent under timesd and
        // kid.
        ParamsMap map = new ParamsMap();
        map.put("account_book_num",entity.getAccountNum());
        map.put("user_name",entity.getName());
        map.put("type",entity.getType());
        map.put("tel",entity.getPhones());
        map.put("dates",entity.getDate());
        map.put("img",entity.getIcon());
        map.put("quantity",entity.getAmount()); //数量

        map.put("money",entity.getMoney());  //金额
        map.put("note",entity.getOthers());  //备注

        map.put("timesd",entity.getOneKey());
        map.put("kid",entity.getGoodsId());

        // The boolean becomes the server's string code here, and only the two values 1 and 2 can
        // be sent.
        if(entity.isImportant()){

            map.put("is_emphasis","2");
        }else{

            map.put("is_emphasis","1");
        }


        x.http().post(context, "http://shop-server.example/index.php/app/yyshop/addaccountuser", map,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)),
                new XCallback.XCallbackEntity<ReturnAddAccountItemEntity>() {

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, ReturnAddAccountItemEntity data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<ReturnAddAccountItemEntity>>() {};
                    }
                });
    }

    //发起编辑记账内容请求
    public static void sendEditAccountCommit(final Context context,String goods_id,String title,String content,String logo,final XCallback.XCallbackEntity callback){

        // Posts to addaccountbook; sendEditAccountRequest reads the same URL with a GET.
        ParamsMap map = new ParamsMap();

        map.put("goods_id",goods_id);
        map.put("title",title);
        map.put("content",content);
        map.put("logo",logo);

        // All four values are forwarded as given, with no check for empty or null.
        x.http().post(context, "http://shop-server.example/index.php/app/yyshop/addaccountbook", map,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)),
                new XCallback.XCallbackEntity() {

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult>() {};
                    }
                });
    }

    //获取记账内容
    public static void sendEditAccountRequest(final Context context,String goodsId,final XCallback.XCallbackEntity callback){

        ParamsMap map = new ParamsMap();
        map.put("goods_id",goodsId);

        // A GET with only goods_id and no loading dialog, so the screen shows no progress while it
        // runs. The reply is read as GetEditAccountGoodsNumber.
        x.http().get(context, "http://shop-server.example/index.php/app/yyshop/addaccountbook",map,
                new XCallback.XCallbackEntity<GetEditAccountGoodsNumber>(){

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, GetEditAccountGoodsNumber data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {

                        return new TypeReference<XResult<GetEditAccountGoodsNumber>>() {};
                    }
                });
    }

    //排序请求
    public static void sendSortRequest(final Context context,String goodsId,String brotherGoodsId,String type,final XCallback.XCallbackEntity callback){

        // The two ids name the item being moved and its neighbour, and type is passed through as
        // given.
        ParamsMap map = new ParamsMap();
        map.put("goods_id",goodsId); //编号
        map.put("brother_goods_id",brotherGoodsId); //兄弟编号
        map.put("type",type);

        // A GET with no loading dialog and an untyped XResult reply.
        x.http().get(context, "http://shop-server.example/index.php/app/yyshop/goodsupdatesort",map,
                new XCallback.XCallbackEntity(){

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {

                        return new TypeReference<XResult>() {};
                    }
                });
    }

    //删除入口
    public static void sendDeleteEnterRequest(final Context context,String goodsId,final XCallback.XCallbackEntity callback){

        ParamsMap map = new ParamsMap();
        map.put("goods_id",goodsId);

        // A GET to the same delgoodsinfo path that sendDeleteGoodsRequest posts to for type 1,
        // with no loading dialog.
        x.http().get(context, "http://shop-server.example/index.php/app/yyshop/delgoodsinfo",map,
                new XCallback.XCallbackEntity(){

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {

                        return null;
                    }
                });
    }

    //置顶指定商品
    public static void sendSetTopRequest(final Context context,String goodsId,final XCallback.XCallbackEntity callback){

        ParamsMap map = new ParamsMap();
        map.put("goods_id",goodsId);

        // Only goods_id is sent. The dialog comes from showLoadDialogCAU, as in the single-shop
        // info request.
        x.http().get(context, "http://shop-server.example/index.php/app/yyshop/stickgoods",map,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.deal)),
                new XCallback.XCallbackEntity(){

                    @Override
                    public void onFinished() {
                        callback.onFinished();
                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        if (code == 0) {

                            callback.onSuccess(code, msg, data);
                        } else {

                            XToastUtil.showToast(context,msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {

                        return null;
                    }
                });
    }

}
