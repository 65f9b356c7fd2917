/*
 * Shows the login form and drives a login through UserInfoLoginHandler, UserInfoSDK and
 * UserInfoLoginListener. initViews inflates the layout, binds the fields and wires the listeners;
 * onResume must then create the handler and the SDK before any login click. onPause cancels the
 * handler, drops the SDK and hides the tips view. A click on layout_login checks the fields,
 * builds requestParam and starts the handler, whose doOperation calls the SDK. The listener turns
 * the SDK callbacks into messages 20001, 20002 and 20003, which handleMessage shows in the tips
 * view.
 */
package com.obnerel.android.core.models.userinfo.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerel.android.core.R;
import com.obnerel.android.core.async.AndroidAsyncHandler;
import com.obnerel.android.core.async.AndroidAsyncListener;
import com.obnerel.android.core.async.RequestParam;
import com.obnerel.android.core.async.ResponseBean;
import com.obnerel.android.core.models.thumbnail.FinalBitmap;
import com.obnerel.android.core.models.userinfo.datas.UserInfoLoginRequestParam;
import com.obnerel.android.core.models.userinfo.datas.UserInfoLoginResponseBean;
import com.obnerel.android.core.models.userinfo.datas.UserInfoSDK;
import com.obnerel.android.core.widget.tips.ListTipsView;
import com.obnerel.android.core.widget.tips.TipsView;

/**
 * 用户登录界面<br/>
 */
public class ViewUserLogin extends TipsView implements View.OnClickListener {
    /**
     * Shows the loading, failure and success messages for a login; it is bound in initSubViews and
     * hidden in onPause.
     */
    ListTipsView mViewTips;
    /**登录视图*/
    View mViewUserInfoLogin;
    /**刷新、数据处理*/
    UserInfoLoginHandler mUserInfoLoginHandler;
    /**
     * Created in onResume and set to null in onPause; getUserInfo needs it non-null when the
     * handler's operation runs.
     */
    UserInfoSDK mUserInfoSDK;
    EditText mEditTextUserName;
    EditText mEditTextPassword;
    /**网络请求*/
    UserInfoLoginRequestParam requestParam;

    TextView mTextViewResult;
    Context mContext;
    private View mViewRoot;

    /**
     * fb and the two bitmaps are set only by the single-argument constructor; the AttributeSet
     * constructor sets only mContext and leaves them null.
     */
    private FinalBitmap fb;
    private Bitmap mBitmapLoading;
    private Bitmap mBitmapFailed;
    ImageView mImgClearUserName;
    ImageView mImgClearPassword;

    public ViewUserLogin(Context context){
        super(context);
        mContext = context;
        fb = FinalBitmap.create(getContext());
        fb.configLoadingImage(R.drawable.ic_launcher);
        mBitmapLoading = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
        mBitmapFailed = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher);
    }

    public ViewUserLogin(Context context,AttributeSet attrs){
        super(context,attrs);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // Only layout_login is handled here; the clear icons get their own listeners in
        // initListeners.
        int tempId = v.getId();
        if(R.id.layout_login == tempId){
            onClickLogin();
        }
    }

    /**
     * Builds a fresh handler and SDK on every resume; this must run before the first login click
     * and before any onPause.
     */
    public void onResume(){
        //初始化数据
        initDatas();
    }

    /**
     * Depends on onResume having created the handler it cancels, and on initViews having bound
     * mViewTips.
     */
    public void onPause(){
        //销毁数据
        destoryDatas();
        // 隐藏所有提示视图
        mViewTips.hide();
    }

    private void initDatas(){
        mUserInfoLoginHandler = new UserInfoLoginHandler();
        mUserInfoSDK = new UserInfoSDK();
    }

    private void destoryDatas(){
        //移除所有消息
        mUserInfoLoginHandler.cancelOperation();
        mUserInfoSDK = null;
    }

    /**
     * Sub views must be bound before initListeners runs, because it attaches listeners to them.
     */
    @Override
    protected void initViews() {
        //填充视图
        LayoutInflater flater = LayoutInflater.from(getContext());
        // Inflating with a null root gives the view no layout params, so MATCH_PARENT params are
        // set explicitly before addView.
        mViewRoot = flater.inflate(R.layout.obnerel_userinfo_login, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mViewRoot.setLayoutParams(layoutParams);
        addView(mViewRoot);

        // 初始化子视图
        initSubViews();
        //初始化监视器
        initListeners();
    }

    /**
     * Every id is looked up under mViewRoot, so the layout must already be inflated.
     */
    private void initSubViews() {
        mViewUserInfoLogin = mViewRoot.findViewById(R.id.layout_login);
        mViewTips = mViewRoot.findViewById(R.id.tips_show);
        mTextViewResult = mViewRoot.findViewById(R.id.show_result);
        mEditTextUserName = mViewRoot.findViewById(R.id.edittext_username);
        mEditTextPassword = mViewRoot.findViewById(R.id.edittext_password);
        mImgClearUserName = mViewRoot.findViewById(R.id.img_clear_username);
        mImgClearPassword = mViewRoot.findViewById(R.id.img_clear_password);
    }

    private void initListeners() {
        mViewUserInfoLogin.setOnClickListener(this);
        // Clearing a field triggers its text watcher; the length is then 0, so afterTextChanged
        // hides that field's clear icon.
        mImgClearUserName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditTextUserName.getText().clear();
            }
        });
        mImgClearPassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditTextPassword.getText().clear();
            }
        });

        // A clear icon is visible only while its field has focus and holds text. Example: with
        // "abc" typed, moving focus to the password field hides the username icon.
        mEditTextUserName.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("mEditTextUserName ====>"+hasFocus);
                int tempSize = mEditTextUserName.getText().length();
                if(hasFocus && tempSize>0){
                    mImgClearUserName.setVisibility(View.VISIBLE);
                }else{
                    mImgClearUserName.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEditTextPassword.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("mEditTextPassword ====>"+hasFocus);
                int tempSize = mEditTextPassword.getText().length();
                if(hasFocus && tempSize>0){
                    mImgClearPassword.setVisibility(View.VISIBLE);
                }else{
                    mImgClearPassword.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Typing in the username field hides the password clear icon, then afterTextChanged sets
        // the username icon from the field's focus and length.
        mEditTextUserName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mImgClearPassword.setVisibility(View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int tempSize = mEditTextUserName.getText().length();
                if(mEditTextUserName.hasFocus() && tempSize>0){
                    mImgClearUserName.setVisibility(View.VISIBLE);
                }else{
                    mImgClearUserName.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Mirrors the username watcher, but hides the username icon in beforeTextChanged rather
        // than in onTextChanged.
        mEditTextPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                mImgClearUserName.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                int tempSize = mEditTextPassword.getText().length();
                if(mEditTextPassword.hasFocus() && tempSize>0){
                    mImgClearPassword.setVisibility(View.VISIBLE);
                }else{
                    mImgClearPassword.setVisibility(View.INVISIBLE);
                }
            }
        });

        mEditTextUserName.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int tempSize = mEditTextUserName.getText().length();
                if(hasFocus && tempSize>0){
                    mImgClearUserName.setVisibility(View.VISIBLE);
                }else{
                    mImgClearUserName.setVisibility(View.INVISIBLE);
                }
            }
        });

        mEditTextPassword.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int tempSize = mEditTextPassword.getText().length();
                if(hasFocus && tempSize>0){
                    mImgClearPassword.setVisibility(View.VISIBLE);
                }else{
                    mImgClearPassword.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the view takes no layout space while hidden.
     */
    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * 进入用户登录界面
     */
    private void onClickLogin(){

        // An empty username returns with no message; only an empty password shows a toast. Each
        // accepted click builds a new requestParam, which getUserInfo reads once the operation
        // runs, so it is set before start().
        String userName = mEditTextUserName.getText().toString();
        if(userName.length()>0){
            String password = mEditTextPassword.getText().toString();
            if(password.length()>0){
                requestParam = new UserInfoLoginRequestParam(userName,password);
                mUserInfoLoginHandler.start();

            }else{
                Toast.makeText(mContext, "请输入密码！",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // 构建回调监听器
        UserInfoLoginListener mListener = new UserInfoLoginListener();
        // 获取用户信息
        mUserInfoSDK.getUserInfoLogin(requestParam, mListener);
    }

    /**
     * 数据处理Handler
     *
     */
    class UserInfoLoginHandler extends AndroidAsyncHandler {
        @Override
        public void doOperation() {
            // Creates a new listener for each request and calls the SDK with the current
            // requestParam.
            getUserInfo();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The codes match UserInfoLoginListener: 20001 comes from onStart, 20002 from
            // onException, and 20003 from onComplete with the bean in obj.
            switch (msg.what) {
                case 20001:// 开始刷新
                    mViewTips.showLoadingView();
                    break;
                case 20002:// 刷新失败
                    mViewTips.showFailMsg("登录异常，点击重试！");
                    break;
                case 20003:// 刷新完成
                    // The cast holds because UserInfoSDK passes a UserInfoLoginResponseBean to
                    // onComplete.
                    UserInfoLoginResponseBean responseBean = (UserInfoLoginResponseBean) msg.obj;
                    if (responseBean == null) {
                        mViewTips.showFailMsg("登录异常，点击重试！");
                    } else {
                        // The bean sets status 1 on a "success" reply; any other status shows the
                        // server's reason, so reason "bad" gives 登录异常（bad)!.
                        if (1 == responseBean.getStatus()) {
                            mViewTips.showHappyMsg("登录成功！");
                        } else {
                            mViewTips.showFailMsg("登录异常（" + responseBean.getReason() + ")!");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 获取用户登录数据监听器，这里实现需要在手机UI界面中进行的操作<br/>
     * 当执行网络请求时，会自动执行此类，并在方法里面回调
     */
    class UserInfoLoginListener extends AndroidAsyncListener {

        public UserInfoLoginListener() {
        }

        /**
         * The callbacks only post messages to the handler; every view change happens in
         * handleMessage.
         */
        @Override
        public void onStart(RequestParam requestParam) {
            // 开始刷新
            mUserInfoLoginHandler.sendEmptyMessage(20001);
        }

        @Override
        public void onComplete(ResponseBean responseBean) {
            // obtainMessage takes a Message from the shared pool; the bean travels in obj and is
            // read in case 20003.
            Message msg = mUserInfoLoginHandler.obtainMessage(20003);
            msg.obj = responseBean;
            mUserInfoLoginHandler.sendMessage(msg);
        }

        /**
         * Every exception type maps to the same 20002 retry message, and the exception itself is
         * not passed on.
         */
        @Override
        public void onException(Exception e) {
            //刷新失败
            mUserInfoLoginHandler.sendEmptyMessage(20002);
        }
    }
}
