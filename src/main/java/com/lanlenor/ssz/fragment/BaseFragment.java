/*
 * A base fragment holding shared dialogs, a custom toast and the flow that opens an item page with
 * Taoke parameters. fanliDialog's positive button leads to baseInitICitemDetail, which checks the
 * network and a non-null item before calling BaseshowTaokeItemDetailByItemId. That method builds
 * parameters from application-wide login state, reports the item on a background thread and opens
 * the page with a callback that sends Umeng events and constructs a GenDanUtil per paid order.
 * BasedialogPage and BasedialogWeb both end in BasegotoTAEWebView, which opens an H5 page, and
 * several buttons start UserLogTypeActivity.
 */
package com.lanlenor.ssz.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.activity.UserLogTypeActivity;
import com.lanlenor.ssz.app.BuyingDemoApplication;
import com.lanlenor.ssz.model.ItemInfoDO;
import com.lanlenor.ssz.util.GenDanUtil;
import com.lanlenor.ssz.util.Maidian;
import com.lanlenor.ssz.util.NetWorkStateUtil;
import com.lanlenor.ssz.util.SharedPreferencesUtil;
import com.taobao.tae.sdk.constant.ResultCode;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * BaseToast uses only its context argument; the other helpers read getActivity(), so they assume
 * the fragment is attached to an activity.
 */
public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 登录提示框
    protected void logDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("亲, 请先登录哦~");
        // The only button is the negative one, and the dialog keeps the builder's default
        // cancelable setting, so the user can also back out without logging in.
        builder.setNegativeButton("去登录，拿集分宝", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), UserLogTypeActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    // dialog显示
    protected void SingleDialog(String title, String Message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Back and outside touches don't close it, so the single confirm button is the only way to
        // dismiss it.
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(Message);
        builder.setNegativeButton("确定", new AlertDialog.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        builder.create().show();
    }

    // 抢购并返利的提示
    protected void fanliDialog(String title, String Message, String posMesg, String natMesg,
            final ItemInfoDO itemInfoDO, final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(Message);
        builder.setTitle(title);
        // Title, message and both button labels come from the caller; the positive button passes
        // the same item and context on to baseInitICitemDetail.
        builder.setPositiveButton(posMesg, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                baseInitICitemDetail(itemInfoDO, context);
            }
        });
        // The negative button abandons the purchase and goes to the login-type screen instead.
        builder.setNegativeButton(natMesg, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity().getApplicationContext(),
                        UserLogTypeActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    // 详情页的返利
    protected void baseInitICitemDetail(ItemInfoDO itemInfoDO, Context context) {
        // Order matters: with no connection the toast appears even when itemInfoDO is null, while
        // a connected call with a null item does nothing at all.
        if (NetWorkStateUtil.isNoConnected(context)) {
            BaseToast("亲，你的网络不给力哟", context);
        } else if (itemInfoDO != null) {
            // Any exception thrown before the SDK call in BaseshowTaokeItemDetailByItemId, such as
            // one from reading item fields, ends up here as a generic restart hint.
            try {
                BaseshowTaokeItemDetailByItemId(itemInfoDO, context);
            } catch (Exception e) {
                BaseToast("亲，不好意思出问题了，请重启试一下哦", context);
            }

        }
    }

    // 自定义Toast
    protected void BaseToast(String message, Context context) {
        // 自定义toast
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root layout attributes of R.layout.toast are not
        // applied; the view becomes the toast's custom view.
        View toastRoot = inflater.inflate(R.layout.toast, null);

        // 加入自定义设置
        Toast toast = new Toast(context);
        toast.setView(toastRoot);

        // R.layout.toast must contain a TextView with id toast_notice for this cast and setText to
        // work.
        TextView tv = (TextView) toastRoot.findViewById(R.id.toast_notice);
        tv.setText(message);

        // No duration is set, so the Toast default of LENGTH_SHORT applies.
        toast.show();
    }

    // 详情页返利
    public void BaseshowTaokeItemDetailByItemId(final ItemInfoDO itemInfoDO, final Context context) {
        ItemService itemService = AlibabaSDK.getService(ItemService.class);
        // 使用默认webview
        TaeWebViewUiSettings taeWebViewUiSettings = new TaeWebViewUiSettings();
        // 分享相关内容的设置
        taeWebViewUiSettings.title = "title";
        // Starts with an empty TaokeParams; unionId and pid are filled in below before the page is
        // opened.
        TaokeParams taokeParams = new TaokeParams();
        // 详情页交易结果回调
        TradeProcessCallback itemCallback = new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                // Event "5" records the list-page position plus the item's title, prices and
                // commission.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("位置", "列表页");
                map.put("标题", itemInfoDO.getTitle());
                map.put("原价", itemInfoDO.getPromotionPrice());
                map.put("现价", itemInfoDO.getPrice());
                map.put("比例", itemInfoDO.getCommission());
                MobclickAgent.onEvent(context, "5", map);// 支付成功数
                // 支付成功
                List<Long> paySuccessOrders = tradeResult.paySuccessOrders;
                // One GenDanUtil is constructed for each paid order ID, with the item's title,
                // picture URL and item ID; the instance is not stored.
                for (Long orderId : paySuccessOrders) {
                    new GenDanUtil(orderId, itemInfoDO.getTitle(), itemInfoDO.getPicUrl(), itemInfoDO.getTbItemId());
                }
                Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Event "6" carries the same fields plus the SDK message; only
                // QUERY_ORDER_RESULT_EXCEPTION also shows a toast, and other failure codes show
                // nothing.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("位置", "列表页");
                map.put("标题", itemInfoDO.getTitle());
                map.put("原价", itemInfoDO.getPromotionPrice());
                map.put("现价", itemInfoDO.getPrice());
                map.put("比例", itemInfoDO.getCommission());
                map.put("error", msg);
                MobclickAgent.onEvent(context, "6", map);// TAE sdk 回调失败
                // 处理交易失败
                if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                    // 确认该次交易是否成功，请相应提示用户到已买到的宝贝中确认
                    Toast.makeText(getActivity(), "确认交易订单失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // unionId is null only when all three checks hold; otherwise the uid is written in
        // decimal, e.g. uid 12345 gives "12345", and a present login info with uid 0 gives "0".
        if (BuyingDemoApplication.getInstance().getLogininfo() == null
                && BuyingDemoApplication.getInstance().getUserlogininfo() == null
                && BuyingDemoApplication.getInstance().getUid() == 0) {
            taokeParams.unionId = null;
        } else {
            taokeParams.unionId = Integer.toString(BuyingDemoApplication.getInstance().getUid());
        }
        // The pid is set only when the item carries one; otherwise the field is left as
        // TaokeParams created it.
        if (itemInfoDO.getPid() != null) {
            taokeParams.pid = itemInfoDO.getPid();
        }
        // mall defaults to 1 and is replaced only by positive values, e.g. getMall() of 0 or -1
        // keeps 1, while 3 gives 3.
        int mall = 1;
        if (itemInfoDO.getMall() > 0) {
            mall = itemInfoDO.getMall();
        }
        // 后台线程上报商品埋点
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The report is started before the page opens and never joined, so it is attempted
                // even if the SDK call below throws.
                String sendUrl = Maidian.getItemInd(itemInfoDO, itemInfoDO.getTbItemId());
                Maidian.sentHttp(sendUrl);
            }
        }).start();
        // 使用百川sdk提供默认方式打开详情页面
        try {
            // Failures from the SDK call are caught here with their own toast, separate from the
            // outer catch in baseInitICitemDetail.
            itemService.showTaokeItemDetailByOpenItemId(getActivity(), itemCallback,
                    taeWebViewUiSettings, itemInfoDO.getTbItemId(), mall, null, taokeParams);
        } catch (Exception e) {
            BaseToast("亲，不好意思出错了，请重启试一下哦", context);
        }

    }

    // 提示登录以获得返利，或直接打开页面
    protected void BasedialogPage(final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("亲, 登录后去购物才有返利哦~");
        // Choosing no rebate still opens the page, under the fixed title "SSZ".
        builder.setPositiveButton("不要返利", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                BasegotoTAEWebView("SSZ", url);
            }
        });

        builder.setNegativeButton("登录", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity().getApplicationContext(),
                        UserLogTypeActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    // 打开页面前的付款提示，可选择不再提示
    protected void BasedialogWeb(final String title, final String url, final String saved,
            final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("为了确保不丢单, 请下单后先不要付款, 等约20分钟左右跟踪到返利订单后再进行支付");
        builder.setTitle("搜搜折温馨提示");
        // Both buttons open the page; only this one stores "1" under the caller's key, which this
        // method itself never reads.
        builder.setPositiveButton("不再提示", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                SharedPreferencesUtil.saveData(context, saved, "1");
                dialog.dismiss();
                BasegotoTAEWebView(title, url);
            }
        });
        builder.setNegativeButton("知道啦", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // No cancel listener is set, so cancel() here closes the dialog just as dismiss()
                // does.
                dialog.cancel();
                BasegotoTAEWebView(title, url);
            }
        });
        builder.create().show();
    }

    // 打开h5页面
    protected void BasegotoTAEWebView(String title, String url) {
        // Unlike the item-detail flow, no Taoke parameters, Umeng events or per-order tracking are
        // attached; the callback only shows toasts.
        ItemService itemService = AlibabaSDK.getService(ItemService.class);
        // 使用默认webview
        TaeWebViewUiSettings taeWebViewUiSettings = new TaeWebViewUiSettings();
        // 分享相关内容的设置
        taeWebViewUiSettings.title = title;
        // 详情页交易结果回调
        TradeProcessCallback itemCallback = new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                // 支付成功
                Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                // 处理交易失败
                if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                    // 确认该次交易是否成功，请相应提示用户到已买到的宝贝中确认
                    Toast.makeText(getActivity(), "确认交易订单失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        // 打开H5页面
        itemService.showPage(getActivity(), itemCallback, taeWebViewUiSettings, url);
    }
}
