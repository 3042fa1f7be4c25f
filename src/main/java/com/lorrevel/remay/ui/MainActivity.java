/*
 * Hosts the app's main screen with five positions: a TabLayout picks which content fragment is
 * shown in the frame, and the toolbar and status-bar tint are rebuilt for each tab. The chosen tab
 * lives in mCurrentPosition for the current run and in PrefHelper across pauses. onResume and
 * onActivityResult reselect the saved tab, and the tab listener then drives switchFragment. Tab 2
 * shows no fragment: it checks storage and camera permission, opens a photo picker, passes the
 * chosen photo to an image editor and sends the edited file to the note release screen. Network
 * callbacks fill the cart and message badges and store member id, nickname and auth status in
 * PrefHelper, while a broadcast receiver refreshes the message badge.
 */
package com.lorrevel.remay.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrevel.remay.R;
import com.lorrevel.remay.RMApp;
import com.lorrevel.remay.net.base.BaseRequest;
import com.lorrevel.remay.net.callback.CallBack;
import com.lorrevel.remay.net.manager.OrderNetManager;
import com.lorrevel.remay.net.manager.UserNetManager;
import com.lorrevel.remay.net.model.request.UserInfoRequest;
import com.lorrevel.remay.net.model.response.CartNumResponse;
import com.lorrevel.remay.net.model.response.GetAuthStatusResponse;
import com.lorrevel.remay.net.model.response.MessageNumResponse;
import com.lorrevel.remay.net.model.response.UserInfoResponse;
import com.lorrevel.remay.ui.base.BaseActivity;
import com.lorrevel.remay.ui.boradcast.NoticeReceiver;
import com.lorrevel.remay.ui.home.HomeFragment;
import com.lorrevel.remay.ui.home.SearchActivity;
import com.lorrevel.remay.ui.login.LoginActivity;
import com.lorrevel.remay.ui.login.LoginPhoneActivity;
import com.lorrevel.remay.ui.message.MessageFragment;
import com.lorrevel.remay.ui.note.NoteReleaseActivity;
import com.lorrevel.remay.ui.shop.ShopFragment;
import com.lorrevel.remay.ui.user.CartActivity;
import com.lorrevel.remay.ui.user.SettingActivity;
import com.lorrevel.remay.ui.user.UserFragment;
import com.lorrevel.remay.util.AppManager;
import com.lorrevel.remay.util.FileUtils;
import com.lorrevel.remay.util.PrefHelper;
import com.lorrevel.remay.util.ToastUtils;
import com.lorrevel.remay.util.UpdateManager;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Marks the activity for the permission library, whose dispatcher class for this activity checks
 * permissions and routes results to the annotated methods near the end.
 */
@RuntimePermissions
public class MainActivity extends BaseActivity  implements NoticeReceiver.OnMessageStatusListener{

    /**
     * Bundle key under which onSaveInstanceState stores mCurrentPosition and initViews reads it
     * back.
     */
    public static final String TAB_POSITION = "position";
    private static final String TAG = "MainActivity";
    private TabLayout tabLayout;
    /**
     * Tab titles in tab order; each also serves as the tag of the fragment for that position, so
     * indexes 0 to 4 map to home, shop, note, message and user.
     */
    private static final String[] mTitles = new String[]{"分享", "商城", "笔记","消息", "我"};

    /**
     * Index of the selected tab; it picks the fragment, the toolbar setup and whether the toolbar
     * is hidden.
     */
    private int mCurrentPosition = 0;
    /**
     * Set to true only by doACacheNeedsPermission once storage and camera permission are held;
     * switchFragment reads it before opening the picker.
     */
    private boolean isPersstion = false;

    /**
     * Path of the first photo chosen in the picker, checked before the editor is started.
     */
    private String path;
    /**
     * Shown as the toolbar title on tab 4; filled from the user-zone response and again from
     * PrefHelper in onRestart.
     */
    private String nickName;
    private NoticeReceiver receiver;
    /**
     * Message badge in the layout; hidden when the unread total is zero.
     */
    private TextView messageNum;
    /**
     * Created only on API 19 and later, which is why every tint call below sits inside the same
     * version check.
     */
    private SystemBarTintManager mTintManager;

    @Override
    public void onMessageStatus() {
        // Called back by the registered receiver; the unread count is fetched again from the
        // server rather than taken from the broadcast.
        getMessageNum();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 返回箭头不可用
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // Registers this device for push under the last account before the other startup requests
        // run.
        initXGService();

        getMessageNum();

        getMemberId();

        //自定义消息广播
        receiver = new NoticeReceiver();
        // The activity is the receiver's listener, so each refresh broadcast ends in
        // getMessageNum; the receiver is unregistered in onDestroy.
        receiver.setOnMessageStatusListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_message_refresh");
        // Priority 1000 places this receiver near the front when the action is sent as an ordered
        // broadcast.
        filter.setPriority(1000);
        registerReceiver(receiver, filter);


        // The phone_login extra, false when absent, picks which login activity AppManager is asked
        // to finish.
        boolean isPhoneLogin = getIntent().getBooleanExtra("phone_login", false);

        if (!isPhoneLogin) {
            AppManager.getAppManager().finishActivity(LoginActivity.class);
        } else {
            AppManager.getAppManager().finishActivity(LoginPhoneActivity.class);

        }

        // 版本更新
        UpdateManager.getInstance().checkServerAppVersionInfo(this, true);

        //检查认证状态
        CheckAuthStatus();
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        messageNum = (TextView) findViewById(R.id.message_num);

        //  监听 TabLayout 做动作
        if (frameLayout != null && tabLayout != null) {
            tabLayout.setOnTabSelectedListener(new MainOnTabSelectedListener());
        }

        // After recreation the tab comes from the bundle; on a fresh start it stays 0.
        if (savedInstanceState != null) {
            mCurrentPosition = savedInstanceState.getInt(TAB_POSITION);
        }
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(mCurrentPosition);

            if (tab != null) {
                tab.select();
            }
        }

        // Called directly because select() on a tab that is already selected does not reach
        // onTabSelected, which would leave the frame empty on a first launch at tab 0.
        switchFragment();

        // On API 19 and later the status bar is made translucent and a tinted view is painted
        // behind it in the primary colour; onTabSelected swaps the tint per tab.
        if (Build.VERSION.SDK_INT >= 19) {
            Window win = getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            params.flags |= bits;
            win.setAttributes(params);
            mTintManager = new SystemBarTintManager(this);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色

        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // An "id" extra of 0 means no tab was requested, so tab 0 cannot be chosen through this
        // extra. getIntent() returns the latest intent because onNewIntent calls setIntent. The
        // extra is used once, as the saved tab that onResume selects: fragments cannot change
        // before the activity has started again.
        int id = getIntent().getIntExtra("id", 0);
        if (id != 0) {
            getIntent().removeExtra("id");
            PrefHelper.setPosition(this, id);
        }
        // The field is kept as it is when no nickname has been stored.
        if (PrefHelper.getNickname(this)!= null) {
            nickName = PrefHelper.getNickname(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TAB_POSITION, mCurrentPosition);
    }

    /**
     * Shows the fragment for mCurrentPosition in one transaction: every fragment tagged with a
     * title is hidden, then the target is shown if it is already there, or is created and added
     * under its title tag.
     */
    private void switchFragment() {

        // Tab 2 is never stored, so the saved position that onResume and onActivityResult reselect
        // names a tab with a fragment; for example, going from tab 1 to tab 2 leaves 1 stored.
        if (mCurrentPosition != 2 ) {
            PrefHelper.setPosition(this, mCurrentPosition);
        }

        Fragment fragment;
        //  开启事务
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //  hide 所有的 fragment
        for (int i = 0; i < mTitles.length; i++) {
            // Looking fragments up by tag also finds those the fragment manager restored after
            // recreation, not only those added during this run.
            Fragment f = getSupportFragmentManager().findFragmentByTag(mTitles[i]);
            if (f != null) transaction.hide(f);
        }


        String tag = mTitles[mCurrentPosition];
        fragment = getSupportFragmentManager().findFragmentByTag(tag);

         //  如果还没有被加载过
        if (fragment == null) {
            switch (mCurrentPosition) {
                case 0:
                    fragment = HomeFragment.newInstance("", "");
                    break;
                case 1:
                    fragment = ShopFragment.newInstance("");
                    break;
                case 2:
                    //发布笔记
                    // 检测读写授权情况
                    MainActivityPermissionsDispatcher.doACacheNeedsPermissionWithCheck(MainActivity.this);
                    // The flag is read straight after the check, so the picker opens here only if
                    // the dispatcher has already run doACacheNeedsPermission, in this call or an
                    // earlier one.
                    if (isPersstion) {
                        PhotoPickerIntent intent = new PhotoPickerIntent(MainActivity.this);
                        intent.setPhotoCount(1);
                        intent.setShowCamera(true);
                        // Request code 1 is matched in onActivityResult, which sends the chosen
                        // photo on to the editor.
                        startActivityForResult(intent, 1);
                    }

                    // Returns before commit, so the hides queued above are dropped, the previous
                    // fragment stays visible and no toolbar visibility change is posted.
                    return;
                case 3:
                    fragment = MessageFragment.newInstance("");
                    break;
                case 4:
                    fragment = UserFragment.newInstance("");
                    break;

            }
            transaction.add(R.id.frameLayout, fragment, tag);
        } else {
            // 如果已经被加载过
            if (fragment.isAdded()) {
                // 如果被创建过，就将它显示出来
                transaction.show(fragment);
            } else {
                // 如果没被创建过，就将它加载
                transaction.add(R.id.frameLayout, fragment, tag);
            }
        }
        // 提交事务
        transaction.commit();

        controlToolBarVisibility();
    }

    /**
     * Posted to the toolbar's message queue so the change runs after the current work; the toolbar
     * is hidden only on tab 0, for example position 0 gives GONE and position 3 gives VISIBLE.
     */
    private void controlToolBarVisibility() {
        if (mToolbar != null) {
            mToolbar.post(new Runnable() {
                @Override
                public void run() {
                    mToolbar.setVisibility(mCurrentPosition == 0 ? View.GONE : View.VISIBLE);
                }
            });
        }
    }

    /**
     * Each selection first rebuilds the toolbar for the new tab and then switches the fragment;
     * unselecting does nothing and reselecting only logs.
     */
    public class MainOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            // 获得选中的 Tab 坐标 做动作

            int position = tab.getPosition();
            // Stored first because switchFragment and controlToolBarVisibility both read the
            // field.
            mCurrentPosition = position;

            switch (mCurrentPosition) {
                // Shop tab: the menu is replaced by a search field and cart button, with the badge
                // taken from the last CartNum that getCartNum fetched.
                case 1:
                    mToolbar.setNavigationIcon(null);
                    mToolbar.setNavigationOnClickListener(null);
                    mToolbar.getMenu().clear();
                    mToolbar.setBackground(getResources().getDrawable(R.drawable.background_color));
                    if (Build.VERSION.SDK_INT >= 19) {

                        mTintManager.setStatusBarTintResource(R.drawable.background_color);//通知栏所需颜色
                    }


                    mToolbar.inflateMenu(R.menu.menu_shop_search_btn);
                    // The menu item's action view holds the search text, the cart frame and the
                    // cart badge.
                    View view = (View) mToolbar.getMenu().findItem(R.id.input_content).getActionView();
                    TextView search_content = (TextView)view.findViewById(R.id.search_content);
                    FrameLayout cart_layout = (FrameLayout)view.findViewById(R.id.cart_layout);
                    final TextView cart_num = (TextView) view.findViewById(R.id.cart_num);

                    search_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this,SearchActivity.class);
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }
                    });
                    cart_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, CartActivity.class));
                        }
                    });
                    // Badge rule: 0 hides it, 1 to 99 shows the number, and above 99 shows 99+;
                    // for example 150 gives 99+ and 5 gives 5.
                    if (CartNum !=0){
                        cart_num.setVisibility(View.VISIBLE);
                        if (CartNum > 99){
                            cart_num.setText("99+");
                        }else {
                            cart_num.setText(String.valueOf(CartNum));
                        }
                    }else {
                        cart_num.setVisibility(View.GONE);
                    }

                    break;
                // Message tab: the icon item is inflated but left with no icon and no click
                // action, leaving only the white title.
                case 3:

                    mToolbar.setNavigationIcon(null);
                    mToolbar.setNavigationOnClickListener(null);
                    mToolbar.getMenu().clear();
                    mToolbar.setBackground(getResources().getDrawable(R.color.colorPrimary));
                    if (Build.VERSION.SDK_INT >= 19) {
                        mTintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
                    }
                    mToolbar.inflateMenu(R.menu.menu_main_icon);
                    MenuItem itemSettings = mToolbar.getMenu().findItem(R.id.main_icon);
                    itemSettings.setIcon(null).setOnMenuItemClickListener(null);
                    onTitleChanged("消息", getResources().getColor(R.color.white));

                    break;

                // User tab: the same icon item gets the settings icon and opens SettingActivity,
                // and the title is the nickname loaded by getMemberId or onRestart.
                case 4:

                    mToolbar.setNavigationIcon(null);
                    mToolbar.setNavigationOnClickListener(null);
                    mToolbar.getMenu().clear();
                    mToolbar.setBackground(getResources().getDrawable(R.color.colorPrimary));
                    if (Build.VERSION.SDK_INT >= 19) {
                        mTintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
                    }
                    mToolbar.inflateMenu(R.menu.menu_main_icon);
                    MenuItem itemSettings2 = mToolbar.getMenu().findItem(R.id.main_icon);
                    itemSettings2.setIcon(R.mipmap.ic_user_setting).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            switch (item.getItemId()) {

                                case R.id.main_icon:
                                    startActivity(new Intent(MainActivity.this, SettingActivity.class));
                                    break;

                            }
                            return true;
                        }
                    });
                    onTitleChanged(nickName, getResources().getColor(R.color.white));
                    break;

                // Tabs 0 and 2 only reset the background and tint; the menu is left as it was.
                default:
                    mToolbar.setBackground(getResources().getDrawable(R.color.colorPrimary));
                    if (Build.VERSION.SDK_INT >= 19) {
                        mTintManager.setStatusBarTintResource(R.color.colorPrimary);//通知栏所需颜色
                    }
                    break;

            }

            switchFragment();

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            Log.d(TAG, "reselected");
        }

    }

    /**
     * Each resume attaches a new listener, selects the tab saved in PrefHelper, which onRestart's
     * id extra or switchFragment may have changed, and then refreshes the cart count.
     */
    @Override
    protected void onResume() {
        tabLayout.setOnTabSelectedListener(new MainActivity.MainOnTabSelectedListener());

        if (tabLayout != null) {


            // Reads what setPosition stored; after a photo is picked from tab 2 the stored value
            // is still the earlier tab, so that tab comes back.
            int index = PrefHelper.getPostion(this);

            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {

                tab.select();
            }
        }
        getCartNum();
        super.onResume();
    }

    private void initXGService() {

        // Registers with XG push using the last account, turned into text by String.valueOf, as
        // the account; success and failure are only logged.
        XGPushManager.registerPush(RMApp.mContext, String.valueOf(PrefHelper.getLastAccount(this)), new
                XGIOperateCallback() {
                    @Override
                    public void onSuccess (Object data,int flag) {
                        Log.d("XG regiest", "注册成功，设备token为：" + data);
                    }
                    @Override
                    public void onFail (Object data,int errCode, String msg){
                        Log.e("XG regiest", "fail");
                    }
                });
    }

    /**
     * Last cart count from the server; 0 until getCartNum succeeds, and read by both places that
     * build the shop toolbar.
     */
    int CartNum = 0;

    //获取购物车数量
    public void getCartNum() {

        // Runs on every resume; the toolbar is rebuilt only when the stored tab is 1, because
        // onTabSelected reads CartNum when the shop tab is chosen later. A failed request leaves
        // CartNum and the toolbar unchanged.
        OrderNetManager.Instance.cartNum(new BaseRequest(), new CallBack<CartNumResponse>(MainActivity.this) {
            @Override
            protected void onSuccess(final CartNumResponse result) {

                CartNum = result.num;

                if (PrefHelper.getPostion(MainActivity.this) == 1) {

                    mToolbar.setNavigationIcon(null);
                    mToolbar.setNavigationOnClickListener(null);
                    mToolbar.getMenu().clear();

                    mToolbar.inflateMenu(R.menu.menu_shop_search_btn);
                    View view = mToolbar.getMenu().findItem(R.id.input_content).getActionView();
                    TextView search_content = (TextView)view.findViewById(R.id.search_content);
                    FrameLayout cart_layout = (FrameLayout)view.findViewById(R.id.cart_layout);
                    final TextView cart_num = (TextView) view.findViewById(R.id.cart_num);

                    search_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MainActivity.this,SearchActivity.class);
                            intent.putExtra("type",1);
                            startActivity(intent);

                        }
                    });
                    cart_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(MainActivity.this, CartActivity.class));
                        }
                    });
                    // Same badge rule as in onTabSelected: 0 hides it, above 99 shows 99+.
                    if (CartNum !=0){
                        cart_num.setVisibility(View.VISIBLE);
                        if (CartNum > 99){
                            cart_num.setText("99+");
                        }else {
                            cart_num.setText(String.valueOf(CartNum));
                        }
                    }else {
                        cart_num.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            protected void onFailure(int code) {

            }

        });
    }

    //获取消息数
    public void getMessageNum(){
        // Runs at startup and on each refresh broadcast; a response without num leaves the badge
        // as it is, and failures are ignored.
        UserNetManager.Instance.num(new BaseRequest(), new CallBack<MessageNumResponse>(MainActivity.this) {
            @Override
            protected void onSuccess(final MessageNumResponse result) {

                if (result.num !=null){

                    // For example a total of 100 shows 99+, 7 shows 7 and 0 hides the badge.
                    if (result.num.total_num != 0) {
                        messageNum.setVisibility(View.VISIBLE);
                        if (result.num.total_num  > 99) {
                            messageNum.setText("99+");
                        }else {
                            messageNum.setText(String.valueOf(result.num.total_num ));
                        }
                    }else {
                        messageNum.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            protected void onFailure(int code) {

            }

        });
    }


    //获取会员id
    private void getMemberId(){

        // Stores the member id and wechat nickname in PrefHelper and keeps the nickname for the
        // tab 4 title; a failure leaves earlier stored values.
        UserNetManager.Instance.userZone(new UserInfoRequest(), new CallBack<UserInfoResponse>(MainActivity.this){
            @Override
            protected void onSuccess(UserInfoResponse result) {
                PrefHelper.setMemberId(MainActivity.this, result.user_info.member_id);
                PrefHelper.setNickname(MainActivity.this, result.user_info.wechat_nickname);
                nickName = result.user_info.wechat_nickname;
            }

            @Override
            protected void onFailure(int code) {

            }

        });
    }

    //获取审核状态
    private void CheckAuthStatus(){
        // Saves is_auth in PrefHelper only when certification info is present; otherwise the
        // stored auth flag is kept.
        UserNetManager.Instance.getAuthStatus(new BaseRequest(), new CallBack<GetAuthStatusResponse>(MainActivity.this) {
            @Override
            protected void onSuccess(GetAuthStatusResponse result) {
                if (result.certification_info != null) {
                    PrefHelper.setAuth(MainActivity.this, result.certification_info.is_auth);
                }
            }

            @Override
            protected void onFailure(int code) {

            }

        });
    }


    //返回键将应用退到后台
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing, and returning true
        // consumes the key; other keys get the default handling.
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            moveTaskToBack(true);

        } else {

            ret = super.onKeyDown(keyCode, event);

        }
        return ret;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<String> photos = new ArrayList<>();

        // First step of the note flow: the picker result, which starts the editor with request
        // code 4; results other than RESULT_OK are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The saved tab is selected again so the bar leaves tab 2, which was never stored.
            tabLayout.setOnTabSelectedListener(new MainActivity.MainOnTabSelectedListener());

            if (tabLayout != null) {
                int index = PrefHelper.getPostion(this);

                TabLayout.Tab tab = tabLayout.getTabAt(index);
                if (tab != null) {
                    tab.select();
                }
            }
            if (data != null) {
                // Only the first selection is used, matching the photo count of 1 set on the
                // picker.
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                Log.d("----图片选择---", photos.get(0));
                path = photos.get(0);
            }

            // No path means nothing was chosen, so a toast is shown and the editor is not started.
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, getResources().getString(R.string.no_choose), Toast.LENGTH_SHORT).show();
                return;
            }

            // 进入图片编辑
            Intent it = new Intent(MainActivity.this, EditImageActivity.class);
            it.putStringArrayListExtra("file_path", (ArrayList<String>) photos);
            // The editor writes to a new file named IMG_ plus the current time in milliseconds
            // plus .jpg, obtained from FileUtils.getEmptyFile.
            it.putExtra("extra_output",
                    FileUtils.getEmptyFile("IMG_"
                            + System.currentTimeMillis() + ".jpg").getAbsolutePath());
            startActivityForResult(it, 4);

        }

        //之后是图片编辑的回调
        if (requestCode == 4 && resultCode == RESULT_OK) {
            // Second step: the editor result goes on to the note release screen.
            handleEditorImage(data);
        }
    }


    /**
     * 处理图片编辑
     *
     * @param data
     */
    private void handleEditorImage(Intent data) {

        // The path the editor saved under is passed as filePath to NoteReleaseActivity; the file
        // itself is not read here.
        String newFilePath = data.getStringExtra("save_file_path");

        //直接传文件路径
        Intent intent = new Intent(MainActivity.this, NoteReleaseActivity.class);
        intent.putExtra("filePath",newFilePath);
        startActivity(intent);
    }


    /**
     * Runs only when both permissions are held, and only sets the flag that switchFragment checks.
     */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void doACacheNeedsPermission() {
        isPersstion = true;

    }

    @OnShowRationale({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void ACacheShowRationale(final PermissionRequest request) {
        // Explains the request; the positive button lets the system prompt go ahead, and the
        // negative button cancels the request.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("获取相册权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .create()
                .show();

    }

    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void ACacheOnNeverAskAgain() {
        // Shown when the user has blocked further prompts, so the picker cannot open from tab 2.
        ToastUtils.show(this, "相关未授权");
    }

    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    void ACacheOnPermissionDenied() {
        ToastUtils.show(this, "未开启权限不可使用该功能");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call doACacheNeedsPermission or the denied or
        // never-ask-again method.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

    }
}
