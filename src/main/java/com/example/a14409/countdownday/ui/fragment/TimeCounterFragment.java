/*
 * Lists the stored records whose type equals the literal "正计时" in a swipe-enabled list. Rows are
 * loaded from the "Compile" table through SqlGain and then filtered in filltData. The view is
 * inflated once and kept in mRootView; initView sets up the banner, the adapter, drag reordering
 * and a right-side swipe menu with edit and delete entries. Every change path reloads the whole
 * table, filters it again and hands the new list to the adapter: returning from the edit screen, a
 * confirmed delete (through the handler), and onResume when Constents.ISRESU is set. While the
 * view exists, the fragment is registered on the theme bus to refresh its background.
 */
package com.example.a14409.countdownday.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.base.LocalEvent;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.activity.NewCounterActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.ui.adapter.PositiveAdapter;
import com.example.a14409.countdownday.ui.constant.ADConstant;
import com.example.a14409.countdownday.utils.AppMarketUtil;
import com.example.a14409.countdownday.utils.SPUtil;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SmToast;
import com.example.a14409.countdownday.utils.SqlGain;
import com.example.a14409.countdownday.utils.ViewUtils;
import com.example.a14409.countdownday.widght.UpdateWidgetService;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.eventbus.Subscribe;
import com.snmi.sdk.AdView;
import com.snmi.sdk.BannerListener;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.touch.OnItemMovementListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TimeCounterFragment extends Fragment {
    TextView titleTv;
    ImageView titleMenu;
    ImageView ivBack;
    ImageView ivAdd;
    LinearLayout llMain;
    SwipeRecyclerView recyclerMain;
    ImageView floatbutton;
    RelativeLayout rlAdbanner;
    /**
     * Read once in initView from the "is_open_ad" preference; it decides whether the banner is
     * shown.
     */
    private boolean isOpen;
    AdView rlBanner;
    LinearLayout container;
    Unbinder unbinder;
    /**
     * Used both for adding (from onViewClicked) and for editing (from the swipe menu);
     * onActivityResult reloads the list whichever request returned.
     */
    private int REQUEST_COUNTER_POSITIVE = 102;
    private static final int REQUEST_DETAIL_ACTION = 103;
    private SQLCreate sqlCreate;
    /**
     * Starts as the whole table and is then replaced by the filtered rows. After initView its
     * indices match adapter positions, and item clicks, edits and drag swaps rely on that.
     */
    private List<CompileData> compileDataList = new ArrayList<>();
    private PositiveAdapter myadapter;
    /**
     * Kept across onCreateView calls, so the fragment reuses its inflated tree and initView runs
     * only the first time.
     */
    private View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first pass inflates the layout and runs initView. initView uses bound views
        // such as recyclerMain and rlBanner, so binding has to come before it.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_time_counter, null);
            ButterKnife.bind(TimeCounterFragment.this, mRootView);
            initView(mRootView);
        }
        // Bound again on every call so that unbinder is current for the matching onDestroyView,
        // which unbinds it.
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The onEvent(null) call applies the current theme background at once instead of waiting
        // for the first bus event.
        LocalEvent.theme.register(this);
        onEvent(null);
    }

    /**
     * Called by the theme event bus. The event string is ignored and the background is always set
     * again through ViewUtils, so a null argument works too.
     */
    @Subscribe
    public void onEvent(String event) {
        // 接受到主题变化时刷新背景
        if (mRootView != null) {
            ViewUtils.setBg(mRootView.findViewById(R.id.ll_main));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onViewCreated; the cached view can be shown again, so
        // each showing registers once and each teardown unregisters once.
        LocalEvent.theme.unregister(this);
        unbinder.unbind();
    }

    private void initView(View view) {
        // Loads all rows of the "Compile" table with empty filter arguments; filtering by type
        // happens afterwards in memory.
        sqlCreate = new SQLCreate(getActivity(), "Compile");
        compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
        // Starts the widget update service as a foreground service when the view is first built.
        ContextCompat.startForegroundService(getActivity(), new Intent(getActivity(), UpdateWidgetService.class));
        // The preference defaults to false, so when no value is stored the banner is hidden.
        isOpen = (boolean) SPUtil.get(getActivity(), "is_open_ad", false);
        Log.d("isopen", isOpen + "");
        if (isOpen) {
            //打开广告
            rlBanner.setVisibility(View.VISIBLE);
            rlBanner.setAdListener(new BannerMonitor(ADConstant.BANNER_ONE, getActivity()));
        } else {
            rlBanner.setVisibility(View.GONE);
        }

        for (int i = 0; i < compileDataList.size(); i++) {
            Log.d("tagggg", compileDataList.get(i).getType());
        }
        // Replaces the full list with only the rows of type "正计时". The adapter is built from this
        // filtered list, so all positions below refer to it.
        compileDataList = filltData("正计时");
        myadapter = new PositiveAdapter(getActivity(), compileDataList);
        recyclerMain.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        myadapter.openLoadAnimation(2);
        recyclerMain.setItemAnimator(new DefaultItemAnimator());

        // 滑动和拖拽。
        recyclerMain.setLongPressDragEnabled(true);
        recyclerMain.setItemViewSwipeEnabled(false); // 设置不能够侧滑删除。

        // 为Item设置监听器。
        recyclerMain.setOnItemMenuClickListener(mItemMenuClickListener);
        recyclerMain.setOnItemMovementListener(mItemMovementListener);
        recyclerMain.setOnItemMoveListener(mItemMoveListener);

        // 设置RecyclerView菜单创建器。
        recyclerMain.setSwipeMenuCreator(mSwipeMenuCreator);
        recyclerMain.setOnItemMenuClickListener(mItemMenuClickListener);
        myadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Finds the tapped row in compileDataList by adapter position, so that list and
                // the adapter must stay in the same order. The record and the type literal are
                // passed to ShowActivity.
                final CompileData data = compileDataList.get(position);
                Intent intent = new Intent(getActivity(), ShowActivity.class);
                intent.putExtra("CompileData", data);
                intent.putExtra("type", "正计时");
                startActivity(intent);

                MobclickAgent.onEvent(getContext(), "data_enter", data.toString());
            }
        });
        recyclerMain.setAdapter(myadapter);


    }

    /**
     * 过滤类型
     */
    private List<CompileData> filltData(final String type) {
        // Builds a new list from the rows of compileDataList whose type field equals the given
        // type, keeping their order. An empty source or no match gives an empty list. For example,
        // types [A, 正计时, B, 正计时] filtered by 正计时 keep the second and fourth rows.
        List<CompileData> compileDataLists = new ArrayList<>();
        Collection<CompileData> ts = Collections2.filter(compileDataList, new Predicate<CompileData>() {
            @Override
            public boolean apply(CompileData compileData) {

                // equals is called on the argument, so a row whose type is null fails the test
                // instead of throwing.
                return type.equals(compileData.type);
            }
        });
        for (CompileData compileData : ts) {
            Log.d("typeeeeeeeeeeee 2", compileData.getType());
            compileDataLists.add(compileData);
        }

        return compileDataLists;
    }

    /**
     * Handles only the float button id; any other view id has no effect. The add path sends type
     * "0", while the edit menu sends "1" together with the record.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.floatbutton: {
                Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                intent.putExtra("type", "0");
                startActivityForResult(intent, REQUEST_COUNTER_POSITIVE);

                MobclickAgent.onEvent(getContext(), "new_counter_data_add");
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
        compileDataList = filltData("正计时");
        myadapter.setNewData(compileDataList);
    }

    /**
     * Redraws the adapter's current data without reloading from the table. The null check covers
     * calls made before initView has created the adapter.
     */
    public void refreshs() {
        if (myadapter != null) {
            myadapter.notifyDataSetChanged();
        }
    }

    /**
     * 菜单创建器。
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {

        // Builds the same two right-side items for every row: edit first, then delete, each dp_100
        // wide and as tall as the row. The order matters because the menu click listener picks the
        // action by item index: 0 edits and 1 deletes.
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_100);
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {

                SwipeMenuItem editItem = new SwipeMenuItem(getActivity())
                        .setText("编辑")
                        .setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_edit_bg))
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setTextSize(19)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 和Item一样高。
                rightMenu.addMenuItem(editItem); // 在Item右侧添加一个菜单。

                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                        .setText("删除")
                        .setBackground(getActivity().getResources().getDrawable(R.drawable.drawable_delete_bg))
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setTextSize(19)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT); // 和Item一样高。
                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。

            }
        }

    };
    /**
     * 单击事件，侧滑的菜单被点击或者item被点击，都会有这个事件。
     */
    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, final int adapterPosition) {
            // Closes the menu first, then acts on the menu side and the index of the tapped menu
            // item.
            menuBridge.closeMenu(); // 关闭Item的菜单。

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单
            int position = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。

            // The creator adds nothing to leftMenu, so only right-side items exist and no other
            // direction is handled.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                switch (position) {
                    case 0: { // 编辑
                        Intent intent = new Intent(getActivity(), NewCounterActivity.class);
                        intent.putExtra("type", "1");
                        // Edit sends the row at adapterPosition from compileDataList with type "1"
                        // and reuses the add request code, so its result reloads the list the same
                        // way.
                        intent.putExtra("CompileData", compileDataList.get(adapterPosition));
                        startActivityForResult(intent, REQUEST_COUNTER_POSITIVE);
                    }
                    break;
                    case 1: { // 删除
                        // Delete reads the row from the adapter instead of compileDataList. The
                        // dialog cannot be cancelled, so only its two buttons close it.
                        final CompileData data = myadapter.getItem(adapterPosition);
                        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                                .setMessage("是否删除< " + data.headline + " >这个提醒?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        // After the row is deleted by "compileid", message 1 is
                                        // sent to the handler, which reloads the table, filters it
                                        // and replaces the adapter data.
                                        sqlCreate.delete("compileid", data);
                                        SmToast.toast("删除成功");
                                        handler.sendEmptyMessage(1);

                                        MobclickAgent.onEvent(getContext(), "data_delete", data.toString());
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setCancelable(false).create();
                        dialog.show();
                    }
                    break;
                }
            }
        }
    };
    /**
     * RecyclerView的Item的Move事件和拖拽事件设置。
     */
    private OnItemMovementListener mItemMovementListener = new OnItemMovementListener() {

        @Override
        public int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 不管是拖拽还是移动，这里的得到的都是Item对应的ViewHolder。

            int position = viewHolder.getAdapterPosition(); // 得到当前拖拽的viewHolder的Position

            // Adapter position 0 gets no flags, so the first row can never be dragged. The header
            // check below does the same for the first row after any headers; for example, with one
            // header, position 1 is also locked.
            if (position == 0) {
                return 0;
            }
            if (position - recyclerMain.getHeaderCount() == 0) {
                return 0;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                // 网格布局。
                return ItemTouchHelper.LEFT | ItemTouchHelper.UP
                        | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                if (linearManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    // This fragment sets a vertical LinearLayoutManager, so draggable rows move
                    // only up and down; the grid and horizontal branches apply only if the layout
                    // manager is changed.
                    return ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
            }
            return 0;
        }

        @Override
        public int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int position = viewHolder.getAdapterPosition(); // 得到当前侧滑的viewHolder的Position

            if (position == 0) {
                return 0;
            }
            if (position - recyclerMain.getHeaderCount() == 0) {
                return 0;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
                if (gridManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    return ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
            } else if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                if (linearManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                    return ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                } else {
                    return ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                }
            }
            return 0;
        }

    };
    /**
     * A dragged item moves in the list that the adapter holds.
     */
    private OnItemMoveListener mItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Swaps the two rows in compileDataList and tells the adapter so the row moves on
            // screen. Nothing here writes the new order to the table, so the next reload from the
            // table replaces it.
            int from = srcHolder.getAdapterPosition();
            int to = targetHolder.getAdapterPosition();
            Collections.swap(compileDataList, from, to);
            myadapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
        }
    };
    /**
     * Message 1 is the only code handled: it reloads the full table, filters by type and replaces
     * the adapter data. Any other code does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                compileDataList = SqlGain.getSqlGain().OvertimeSqlGain(sqlCreate, "", "");
                compileDataList = filltData("正计时");
                myadapter.setNewData(compileDataList);

            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // ISRESU is a one-time flag: it is cleared before acting, so the reload runs once each
        // time the flag is set, not on every resume.
        if (Constents.ISRESU) {
            Constents.ISRESU = false;
            // The addSize counter triggers goThirdApp only when it is exactly 2 and is then set to
            // 3, so the jump happens once; values 0, 1 or above 2 skip it.
            int size = (int)SPUtil.get(getActivity(),"addSize",0);
            if (size == 2){
                SPUtil.put(getActivity(),"addSize",3);
                AppMarketUtil.goThirdApp(getActivity());
            }
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Receives banner callbacks for the location id given in initView. All six callbacks have
     * empty bodies, so banner events change nothing in this fragment.
     */
    public class BannerMonitor implements BannerListener {
        private Context mContext;
        private String loactionID;// 广告位ID

        public BannerMonitor(String loactionID, Context mContext) {
            this.loactionID = loactionID;
            this.mContext = mContext;
        }

        @Override
        public void bannerClosed() {

        }

        @Override
        public void bannerShown(String arg0) {

        }

        @Override
        public void adpageClosed() {

        }

        @Override
        public void qtClicked(String arg0) {

        }

        @Override
        public void bannerClicked() {

        }

        @Override
        public void noAdFound() {

        }


    }

    /**
     * Same effect as refreshs: redraws the current adapter data if the adapter exists, without
     * reading the table.
     */
    public void refresh() {
        if (myadapter != null) {
            myadapter.notifyDataSetChanged();
        }
    }
}
