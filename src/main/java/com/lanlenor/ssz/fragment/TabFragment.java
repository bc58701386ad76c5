/*
 * Loads pages of mall entries for one tab from a JSON endpoint through Volley and shows them in a
 * pull-to-refresh list, then opens a tapped entry in a web view. addItemToContainer builds the
 * request, parseJsonObject turns the reply into ItemDataObject wrappers around MallInfo, and
 * renderView either replaces the adapter (actionType 1, refresh) or appends to it (actionType 2,
 * load more). The shared currentPage counter is reset by onRefresh, advanced by onLoadMore and
 * stepped back when a load-more request fails. Item clicks check login state at click time and
 * choose between a login prompt, a notice dialog or the web view directly.
 */
package com.lanlenor.ssz.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.shizhefei.fragment.LazyFragment;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.activity.UserLogTypeActivity;
import com.lanlenor.ssz.activity.WebViewActivity;
import com.lanlenor.ssz.adapter.MallDetailAdapter;
import com.lanlenor.ssz.app.BuyingDemoApplication;
import com.lanlenor.ssz.model.ItemDataObject;
import com.lanlenor.ssz.model.MallInfo;
import com.lanlenor.ssz.util.LoginUtil;
import com.lanlenor.ssz.util.NetWorkStateUtil;
import com.lanlenor.ssz.util.SharedPreferencesUtil;
import com.lanlenor.ssz.util.UseragentRequest;
import com.lanlenor.ssz.util.VolleySingleton;
import com.lanlenor.ssz.widget.pinterest.PinterestAdapterView;
import com.lanlenor.ssz.widget.pinterest.PinterestListView;
import com.lanlenor.ssz.widget.pinterest.TribleColumnPullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment extends LazyFragment implements
        TribleColumnPullToRefreshListView.IPinterestListViewListener{

    /**
     * Page number of the last requested page; starts at 1 and is only changed by onRefresh,
     * onLoadMore and the load-more failure paths.
     */
    private int currentPage = 1;
    private Context context;
    public MallDetailAdapter mallDetailAdapter = null;
    public TribleColumnPullToRefreshListView multiColumnPullToRefreshListView = null;
    /**
     * Category id sent as the cid query parameter, read from the arguments under INTENT_INT_INDEX.
     */
    private int tabIndex;
    private View view;
    private RequestQueue requestQueue;
    /**
     * Cached login state, refreshed on each item click before it is used.
     */
    private boolean isLogornot = false;


    private TextView textView;

    private RelativeLayout progressBar;
    /**
     * Argument key the creator must set to the tab's category id; a missing key makes getInt
     * return 0.
     */
    public final static String INTENT_INT_INDEX = "intent_int_index";

    private String title;

    /**
     * Dismissed if showing on every completion path of a request, whether success, parse failure,
     * network error or no connection.
     */
    ProgressDialog prDialog;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        requestQueue = VolleySingleton.getInstance().getRequestQueue();
        // The application context is used for the adapter, toasts and preferences, so none of them
        // hold the activity.
        context = getActivity().getApplicationContext();
        setContentView(R.layout.tag_fragment);
        tabIndex = getArguments().getInt(INTENT_INT_INDEX);
        title = getArguments().getString("title");
        isLogornot = LoginUtil.isLogin();
        initView();
    }


    @Override
    public void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }


    /**
     * Sets up the list, attaches this fragment as its refresh and load-more listener, installs an
     * empty adapter and fires the first page request.
     */
    public void initView() {
        progressBar = (RelativeLayout) findViewById(R.id.ralative_progressBar);
        multiColumnPullToRefreshListView = (TribleColumnPullToRefreshListView) findViewById(R.id.tag_items);
        multiColumnPullToRefreshListView.setPullLoadEnable(true);
        multiColumnPullToRefreshListView.setPullRefreshEnable(true);
        multiColumnPullToRefreshListView.setVerticalScrollBarEnabled(true);
        multiColumnPullToRefreshListView.setXListViewListener(this);
        multiColumnPullToRefreshListView.setSelector(new ColorDrawable(0));//去除listView Selector

        mallDetailAdapter = new MallDetailAdapter(context, 2);
        multiColumnPullToRefreshListView.setAdapter(mallDetailAdapter);
        // The first load is treated as a refresh (actionType 1), so its result replaces the
        // adapter.
        addItemToContainer(currentPage, 1);
        itemOnClick();
        initBackground();

    }

    /**
     * Sends one GET for the given page; actionType 1 means refresh and 2 means load more, which
     * decides how the list is stopped and how results are merged.
     */
    protected void addItemToContainer(int page, final int actionType) {
        // With no connection, the list's refresh or load-more indicator is stopped here, so it
        // does not spin forever.
        if(NetWorkStateUtil.isNoConnected(context)){
            toast("亲，你的网络不给力哟");
            if (prDialog != null && prDialog.isShowing()){
                prDialog.dismiss();
            }
            progressBar.setVisibility(View.GONE);
            if (actionType == 1)
                multiColumnPullToRefreshListView.stopRefresh();

            if (actionType == 2) {
                multiColumnPullToRefreshListView.stopLoadMore();
                // Undoes the increment from onLoadMore: if page 3 fails, currentPage returns to 2,
                // so the next load-more asks for page 3 again.
                currentPage--;
            }
            return;
        }
        int mUid = BuyingDemoApplication.getInstance().getUid();
        String strUid = Integer.toString(mUid);
        // The query carries the category id, a page size of 30, the current user id from the
        // application and the page number.
        String url="http://m.lanlenor.com/index.php?cid="+ Integer.toString(tabIndex)+"&num=30&mod=ajax&uid="+strUid+"&act=malls&page="+Integer.toString(page);

        UseragentRequest request = new UseragentRequest(Request.Method.GET,url, null, new Response.Listener<JSONObject>() {




                    @Override
			        public void onResponse(JSONObject response) {

                        // Any exception thrown while parsing or rendering ends up here, so a bad
                        // reply shows a toast instead of crashing the callback.
                        try {
                            renderView(parseJsonObject(response), actionType);
                            progressBar.setVisibility(View.GONE);
                            if (prDialog != null && prDialog.isShowing()) {
                                prDialog.dismiss();
                            }

                        } catch (Exception e) {
                            toast("获取商品失败");
                            if (prDialog != null && prDialog.isShowing()){
                                prDialog.dismiss();
                            }
                        }
                    }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (prDialog != null && prDialog.isShowing()) {
                    prDialog.dismiss();
                }
                progressBar.setVisibility(View.GONE);
                if (actionType == 1)
                    multiColumnPullToRefreshListView.stopRefresh();

                if (actionType == 2) {
                    multiColumnPullToRefreshListView.stopLoadMore();
                    // Same rollback as the offline path, so a failed page is requested again on
                    // the next load-more.
                    currentPage--;
                }

                if (prDialog != null && prDialog.isShowing()){
                    prDialog.dismiss();
                }
                toast("获取商品失败");

            }
        });
        requestQueue.add(request);
    }

    /**
     * Only a reply whose status is 0 is read; any other status, or a null reply, shows a toast and
     * yields an empty list.
     */
    public List<ItemDataObject> parseJsonObject(JSONObject jsonObject){
        List<ItemDataObject> itemDataObjectList = new ArrayList<ItemDataObject>();
        try {
            if (jsonObject != null && jsonObject.has("status")&&jsonObject.getInt("status") == 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    ItemDataObject itemDataObject = new ItemDataObject();
                    JSONObject json = jsonArray.getJSONObject(i);
                   MallInfo mallInfo = new MallInfo();
                    // Entries without a non-null img are skipped entirely: from 30 results where 2
                    // lack an image, 28 items come back; title, fan and url are each optional.
                    if (json.has("img") && json.isNull("img") == false) {
                        mallInfo.setPic(json.getString("img"));
                        if (json.has("title") && json.isNull("title") == false) {
                            mallInfo.setTitle(json.getString("title"));
                        }
                        if (json.has("fan") && json.isNull("fan") == false) {
                            mallInfo.setFanli(json.getString("fan"));
                        }
                        if (json.has("url") && json.isNull("url") == false) {
                            mallInfo.setUrl(json.getString("url"));
                        }
                        itemDataObject.setData(mallInfo);
                        itemDataObjectList.add(itemDataObject);

                    }
                }
            }else {
                toast("获取商品失败");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return itemDataObjectList;
    }

    /**
     * For a refresh, a new adapter is built and attached, and the field is reassigned, so later
     * load-more calls append to this new adapter rather than the old one.
     */
    public void renderView(List<ItemDataObject> itemDataObjectList, int actionType){

        if (actionType == 1) {
            mallDetailAdapter = new MallDetailAdapter(context, 2);
            mallDetailAdapter.addItemTop(itemDataObjectList);
            mallDetailAdapter.notifyDataSetChanged();
            multiColumnPullToRefreshListView.setAdapter(mallDetailAdapter);
            multiColumnPullToRefreshListView.stopRefresh();
        }
        // For load more, the rows are appended after the existing ones and the list redraws.
        if (actionType == 2){
            multiColumnPullToRefreshListView.stopLoadMore();
            mallDetailAdapter.addItemLast(itemDataObjectList);
            mallDetailAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Each tap recomputes login state, so a user who logged in from the prompt is handled as
     * logged in on the next tap.
     */
    private void itemOnClick() {
        multiColumnPullToRefreshListView
                .setOnItemClickListener(new PinterestAdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            PinterestAdapterView<?> parent, View view,
                            int position, long id) {
                        PinterestListView gv = (PinterestListView) parent;

                            ItemDataObject itemDataObject = (ItemDataObject) gv
                                    .getItemAtPosition(position);
                            MallInfo mallInfo = (MallInfo) itemDataObject
                                    .getData();
                        // The page title shown in the web view joins the mall title and its fanli
                        // value.
                        final String titleWithMf = mallInfo.getTitle()
                                + "-最高返" + mallInfo.getFanli();

                        final String url = mallInfo.getUrl();
                        isLogornot = LoginUtil.isLogin();
                        if (!isLogornot) {
                            dialogtab(titleWithMf, url);
                        } else {
                            // The dialog method stores "1" under this key when its first button is
                            // chosen; the lookup passes "0" as the default.
                            Object ismalldialog = SharedPreferencesUtil.getData(context, "ismalldialog", "0");
                            if (ismalldialog != null) {
                                toWebView(titleWithMf, url);
                            } else {
                                dialog(titleWithMf, url);
                            }
                        }
                    }
                });
    }

    /**
     * Prompt for users who are not logged in: the positive button opens the page anyway, and the
     * negative button starts the login activity without opening the page.
     */
    protected void dialogtab(final String title, final String url) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());

        builder.setTitle("提示");
        builder.setMessage("亲, 请先登录哦~");
        builder.setPositiveButton("不要返利", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                toWebView(title, url);
            }
        });
        builder.setNegativeButton("登录", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(),
                        UserLogTypeActivity.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    /**
     * Makes the list's view_more_content view visible only when the adapter already holds rows at
     * setup time.
     */
    private void initBackground() {

        if (mallDetailAdapter.getCount() > 0) {
            LinearLayout errorView =  (LinearLayout) multiColumnPullToRefreshListView.findViewById(R.id.view_more_content);
            errorView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * A refresh always restarts from page 1, whatever pages were loaded before.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        addItemToContainer(currentPage, 1);
    }

    /**
     * Advances the page before requesting it; a failed request rolls this back.
     */
    @Override
    public void onLoadMore() {
        currentPage = currentPage + 1;
        addItemToContainer(currentPage, 2);
    }

    /**
     * Shows a centred toast with a custom layout, inflated with the application context.
     */
    protected void toast(String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.toastgendan, null);
        Toast toast = new Toast(context);
        toast.setView(view);
        TextView tv = (TextView) view.findViewById(R.id.toast_notice);
        toast.setGravity(Gravity.CENTER, 0, 0);

        tv.setText(text);
        toast.show();
    }
    /**
     * Passes the title, the url and a web_cookie flag of 1 to WebViewActivity, and logs analytics
     * event "16" with a position label and the title before starting it.
     */
    private  void toWebView(String title, String url){
        Bundle bundle = new Bundle();
        bundle.putString("index_title", title);
        bundle.putString("index_url", url);
        bundle.putInt("web_cookie", 1);
        Intent intent = new Intent(getActivity(),
                WebViewActivity.class);
        intent.putExtras(bundle);
        Map<String, String> index_malls = new HashMap<String, String>();
        index_malls.put("位置", "商城返利");
        index_malls.put("标题", title);
        MobclickAgent.onEvent(context, "16", index_malls);
        startActivity(intent);
    }

    /**
     * Both buttons open the page; only the positive one saves "1" under ismalldialog, while the
     * negative one saves nothing.
     */
    protected void dialog(final String title, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("为了确保不丢单, 请下单后先不要付款, 等约20分钟左右跟踪到返利订单后再进行支付");
        builder.setTitle("搜搜折温馨提示");
        builder.setPositiveButton("不再提示", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferencesUtil.saveData(context, "ismalldialog", "1");
                dialog.dismiss();
                toWebView(title, url);
            }
        });
        builder.setNegativeButton("知道啦", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                toWebView(title, url);
            }
        });
        builder.create().show();
    }


}
