/*
 * Runs the service registration form: the user enters name, phone, address and self-introduction,
 * and picks gender, category and subcategory. When the form opens, an interstitial ad is loaded
 * and shown as soon as it arrives. A location fix is then requested 300 ms later to pre-fill the
 * address. The shared field pos holds the "lat,lng" string. It is set by a location fix or by
 * geocoding the typed address with the address button, and it is cleared when the address is
 * edited later. Submitting checks the fields in order, requires a non-empty pos, and sends
 * everything in one AddInfoMsg. One progress dialog is shared by location, geocoding and submit,
 * and it is created by whichever of them runs first.
 */
package com.brilator.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.brilator.activity.R;
import com.brilator.activity.base.BaseFragment;
import com.brilator.activity.base.handler.AbsParser;
import com.brilator.activity.base.request.HttpResponse;
import com.brilator.activity.base.request.msg.BaseResponseHanlder;
import com.brilator.activity.base.utils.ToastUtils;
import com.brilator.activity.msg.AddInfoMsg;
import com.brilator.activity.msg.GeocoderMsg;
import com.brilator.activity.util.LoactionService;
import com.brilator.activity.util.UiUtils;
import com.brilator.activity.vo.BaiduResponse;
import com.brilator.activity.vo.GeocodingInfo;
import com.brilator.activity.vo.MsgResponse;
import com.qq.e.ads.InterstitialAd;
import com.qq.e.ads.InterstitialAdListener;

public class LoginHomeFragment extends BaseFragment implements View.OnClickListener {

	private EditText username;
	private EditText address;
	private EditText phone;
	private Button addressBtn;
	private EditText selfInfo;
	private Spinner sex;
	private Spinner type;
	private Spinner sub_type;
	private Button submit;

	private TextView leibieTv;
	private TextView xingbieTv;
	private LoactionService mLoactionService = LoactionService.getLoactionService();
	private ProgressDialog mProgressDialog;// 进度
	/**
	 * Set true when a location request starts and cleared by the first fix; the listener ignores
	 * fixes while it is false. The timeout does not clear it.
	 */
	private boolean isRequestLocal;// 是否在请求定位
	private Handler mHandler;// 主线程的hanler
	private AddInfoMsg mAddInfoMsg;// 提交网络请求
	/**
	 * The first address change after creation only sets this flag. Each later change shows the
	 * toast and clears pos. So the first text set by a location fix keeps the pos that getAddress
	 * just set.
	 */
	private boolean addressChanged = false;
	/**
	 * When true, submit only toasts the collected values and sends no request.
	 */
	private boolean isTest = false;

	private GeocoderMsg mGeocoderMsg; // 获取地理位置信息请求

	/**
	 * Rebuilt from a different string array each time a top-level category is picked.
	 */
	ArrayAdapter<?> subAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Created while onCreateView runs, so its runnables run on that thread. initAction uses
		// it, so it must exist before initAction is called.
		mHandler = new Handler();
		View v = inflater.inflate(R.layout.login_main, container, false);
		username = (EditText) v.findViewById(R.id.login_username);
		phone = (EditText) v.findViewById(R.id.login_phone_et);
		address = (EditText) v.findViewById(R.id.login_address);
		addressBtn = (Button) v.findViewById(R.id.login_address_btn);
		selfInfo = (EditText) v.findViewById(R.id.login_seltinfo_et);
		sex = (Spinner) v.findViewById(R.id.login_xingbie_spinner);
		type = (Spinner) v.findViewById(R.id.login_leibie_spinner1);
		sub_type = (Spinner) v.findViewById(R.id.login_leibie_spinner2);
		submit = (Button)v.findViewById(R.id.login_login);
		submit.setOnClickListener(this);
		
		leibieTv = (TextView) v.findViewById(R.id.login_leibie_tv);
		xingbieTv = (TextView) v.findViewById(R.id.login_xingbie_tv);
		initAction();


		// Stored before bindInterstitialAdButton, which passes it to the ad and to show().
		activity = getActivity();
		
		bindInterstitialAdButton();

		return v;
	}
	
	private InterstitialAd iad;
    private Activity activity;
    
    private void bindInterstitialAdButton() {
        // 创建并展示插屏广告
        iad = new InterstitialAd(activity, "YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
        iad.setAdListener(new InterstitialAdListener() {


			@Override
			public void onAdReceive() {
				Log.i("admsg:", "receive ad pic");
				// The ad is shown as soon as it is received. A failure or back press does nothing.
				iad.show(activity);
			}

			@Override
			public void onFail() {
				
			}

			@Override
			public void onBack() {
				
			}

		});
        // Starts loading. onAdReceive fires later, and only then is the ad shown.
        iad.loadAd();
    }

	/**
	 * Needs the views found in onCreateView and mHandler already created. It ends by scheduling
	 * the first location request.
	 */
	private void initAction() {
		
		//美化输入框、下拉框的显示
		Drawable dr_user = getResources().getDrawable(R.drawable.xingming);
		Drawable dr_address = getResources().getDrawable(R.drawable.location);
		Drawable dr_phone = getResources().getDrawable(R.drawable.phone);
		Drawable dr_xb = getResources().getDrawable(R.drawable.gender);
		Drawable dr_lb = getResources().getDrawable(R.drawable.leibie);
		
		// All five icons get 60% of the name icon's minimum size. For example, 100x80 gives 60x48.
		int width = (int) (dr_user.getMinimumWidth()*0.6);
		int height = (int) (dr_user.getMinimumHeight()*0.6);

		
		// A left bound of 10 with right bound width makes the three input-field icons 10 px
		// narrower than the two label icons.
		dr_user.setBounds( 10, 0, width, height);
		dr_address.setBounds(10, 0 , width, height);
		dr_phone.setBounds(10, 0 , width, height);
		dr_xb.setBounds(0, 0, width, height);
		dr_lb.setBounds(0, 0, width, height);
		

		username.setCompoundDrawables(dr_user, null, null, null);
		
		address.setCompoundDrawables(dr_address, null, null, null);
		address.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Log.i("TAG", "afterTextChanged--------------->");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				Log.i("TAG", "beforeTextChanged--------------->");
			}

			@Override
			public void afterTextChanged(Editable s) {
				Log.i("TAG", "afterTextChanged--------------->");
				if (addressChanged) {
					UiUtils.makeToast(getActivity().getApplicationContext(), "请使用“定位”键确认您的真实地理位置，以确保您的信息真实有效，虚假地址或地址不全无法完成注册");
					// Forces the user to confirm the edited address again with the address button,
					// because commint rejects an empty pos.
					pos = null;
				} else {
					addressChanged = true;
				}
			}
	    });
		
		phone.setCompoundDrawables(dr_phone, null, null, null);
		xingbieTv.setCompoundDrawables(dr_xb, null, null, null);
		leibieTv.setCompoundDrawables(dr_lb, null, null, null);
		
		//性别选择
		ArrayAdapter<?> adapter_sex = ArrayAdapter.createFromResource(getActivity(), R.array.sex, R.layout.common_spinner_textview);
		adapter_sex.setDropDownViewResource(R.layout.common_spinner_pop);
		sex.setAdapter(adapter_sex);
		
		//筛选
		ArrayAdapter<?> adapter_leibie1 = ArrayAdapter.createFromResource(getActivity(), R.array.finder, R.layout.common_spinner_textview);
		adapter_leibie1.setDropDownViewResource(R.layout.common_spinner_pop);
		type.setAdapter(adapter_leibie1);
		type.setPrompt("请选择服务种类");
		
		type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {				
				
				// Positions 0–2 pick the subcategory array. Any other position returns early and
				// leaves sub_type as it was.
				switch (position) {
				case 0://家教
					subAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.jiajiao, R.layout.common_spinner_textview);
					break;
					
				case 1://家政
					subAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.jiazheng, R.layout.common_spinner_textview);
					break;
				case 2://便民
					subAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.bianming, R.layout.common_spinner_textview);
					break;
				default:
					return;
				}
				
				subAdapter.setDropDownViewResource(R.layout.common_spinner_pop);
				sub_type.setAdapter(subAdapter);
				// sub_type becomes visible after the first category is selected.
				sub_type.setVisibility(View.VISIBLE);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		addressBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clears the valid flag that loadLoacalMsg checks, so a later call there requests
				// a new fix instead of reusing the old one.
				mLoactionService.setLocValid(false);
				if (TextUtils.isEmpty(address.getText().toString())) {
					UiUtils.makeToast(getActivity().getApplicationContext(), "请输入地址");
					
				} else {
					getReflushAddress(address.getText().toString());
				}
				
			}
		});
		
		/** 定位 */
		mHandler.postDelayed(new Runnable() {
			public void run() {
				loadLoacalMsg();
			}
		}, 300);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the pending delayed location start, the timeout and any posted address update, and
		// stops receiving location callbacks.
		mHandler.removeCallbacksAndMessages(null);
		mLoactionService.removeListener(mLocationListener);
	}

	/**
	 * 定位
	 */
	private void loadLoacalMsg() {

		// With a valid fix, the address is filled at once and no dialog or timeout is used.
		if (mLoactionService.isLocValid()) {
			loadAddress = getAddress();
			address.setText(loadAddress);
			return;
		} else {// 定位信息无效则发起定位请求
			isRequestLocal = true;
			if (mProgressDialog == null) {
				mProgressDialog = ProgressDialog.show(getActivity(), "", "请稍后...");
				mProgressDialog.setCancelable(true);
			} else {
				mProgressDialog.show();
			}
			// If no fix arrives within 30 s, the timeout dismisses the dialog. A fix that arrives
			// first cancels the timeout.
			mHandler.postDelayed(mTimeOutRunnable, 30000);

			mLoactionService.requestLoaction();
			mLoactionService.addListener(mLocationListener);
			
		}	
	}

	private LoactionService.LocationListener mLocationListener = new LoactionService.LocationListener() {
		@Override
		public void onReceiveLoaction(BDLocation location) {
			// Fixes that arrive when no request is pending are ignored. A fix after the timeout
			// still passes this check, because the timeout leaves isRequestLocal true.
			if (!isRequestLocal) {
				return;
			}
			mHandler.removeCallbacks(mTimeOutRunnable);
			isRequestLocal = false;
			mLoactionService.stop();
			// The UI update goes through mHandler so that it runs on the handler's thread.
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					// The address is filled only if the dialog is still showing. After a timeout
					// or a user cancel, a late fix stops the service but leaves the address
					// unchanged.
					if (mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
						loadAddress = getAddress();
						address.setText(loadAddress);
					}
				}
			});

		}
	};

	private Runnable mTimeOutRunnable = new Runnable() {
		@Override
		public void run() {
			// Only the dialog is closed here. The location request stays registered and
			// isRequestLocal stays true.
			if (mProgressDialog.isShowing()) {
				if (getActivity() != null) {
					ToastUtils.showShort(getActivity(), "请求超时!");
				}
				mProgressDialog.dismiss();
			}
		}
	};

	/**
	 * Holds "lat,lng" once a fix or geocode succeeds. It starts as "" and becomes null when the
	 * address is edited or a geocode starts. commint treats both "" and null as missing.
	 */
	private String pos = "";// 地址的经纬度
	private String loadAddress = null; 
	private String getAddress() {
		BDLocation l = mLoactionService.getDBlocation();
		// Coordinates are kept only if both are non-zero. For example, 30.5 and 114.3 give
		// "30.5,114.3". If either is 0, pos keeps its previous value, but the address string is
		// still returned.
		if(l.getLatitude() != 0d && l.getLongitude() != 0d){
			pos = l.getLatitude()+ "," + l.getLongitude();
		} 
		return l.getAddrStr();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_login:
			commint();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Geocodes the typed address in place of a location fix, and sets pos only from a usable
	 * result.
	 */
	private void getReflushAddress(final String sAddress){
		if (!TextUtils.isEmpty(sAddress)) {
			// pos is cleared before the request. A failed or unusable response therefore leaves it
			// empty and leads to the error dialog.
			pos = null;
			if (mProgressDialog == null) {
				mProgressDialog = ProgressDialog.show(getActivity(), "", "请稍后...");
				mProgressDialog.setCancelable(true);
			} else {
				mProgressDialog.show();
			}
			mGeocoderMsg = new GeocoderMsg(sAddress);
			mGeocoderMsg.setResponseHandler(new BaseResponseHanlder<BaiduResponse<GeocodingInfo>>() {
				@Override
				protected boolean onHandle(AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<BaiduResponse<GeocodingInfo>>> data) {
					if (data != null && data.getParserResult() != null && data.getParserResult().getBody() != null) {
						BaiduResponse<GeocodingInfo> result = data.getParserResult().getBody();
						// A result is accepted only when status is 0 and both latitude and
						// longitude are non-zero.
						if (result.getStatus() == 0) {
							if (result.getResult() != null && result.getResult().getLocation() != null && result.getResult().getLocation().getLng() != 0 && result.getResult().getLocation().getLat() != 0) {
								pos = result.getResult().getLocation().getLat() + ","
										+ result.getResult().getLocation().getLng();
							}
						}
					}
					// If the user cancelled the dialog or the fragment is detached, pos may still
					// be set, but no dialog is shown.
					if (mProgressDialog.isShowing()) {
						if (getActivity() != null) {
							if (mProgressDialog.isShowing()) {
								mProgressDialog.dismiss();
							}
							// An empty pos means geocoding gave nothing usable, so the user is
							// told to give a fuller address. Otherwise the typed address is
							// confirmed.
							if(TextUtils.isEmpty(pos)){
								new AlertDialog.Builder(getActivity())
								.setTitle("提示")
								.setMessage("当前地址无法获取地理编码!\n请返回修改地址信息,填写详细省市县街道等信息!")
								.setNegativeButton("返回", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								})
								.show();
							}else{
								new AlertDialog.Builder(getActivity())
								.setTitle("提示")
								.setMessage("定位地址成功，地址为：" + sAddress)
								.setNegativeButton("返回", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								})
								.show();
							}
						}
					}
					// Always reports the response as handled.
					return true;
				}
			});
			mGeocoderMsg.request();
		}
	}
	
	/**
	 * 提交注册信息
	 * 
	 * */
	private void commint() {
		String sUsername = username.getText().toString();
		String sPhone = phone.getText().toString();
		String sSelfInfo = selfInfo.getText().toString();
		String sAddress = address.getText().toString();
		
		// Fields are checked in order and only the first failure is shown. Nothing is sent unless
		// all of them pass.
		if (TextUtils.isEmpty(sUsername)) {
			ToastUtils.showShort(getActivity(), "请填写正确的姓名！");
		}else if (TextUtils.isEmpty(sPhone)){
			ToastUtils.showShort(getActivity(), "请填写正确的联系电话！");
		}else if (TextUtils.isEmpty(sSelfInfo)){
			ToastUtils.showShort(getActivity(), "请填写自我介绍！");
		}else if (TextUtils.isEmpty(pos) || TextUtils.isEmpty(sAddress)){
			ToastUtils.showShort(getActivity(), "请输入地址信息，然后使用\"定位\"键确认您的真实地理位置，以确保您的信息真实有效，虚假地址或地址不全无法完成注册");
		}else{
			final String[] sexs = getResources().getStringArray(R.array.sex);
			// The spinner uses the same array resource, so its position indexes the matching
			// gender string.
			String iSex = sexs[sex.getSelectedItemPosition()];
			int iLeibie1 = type.getSelectedItemPosition();
			int iSubType = sub_type.getSelectedItemPosition();
			
			Log.d("=login=", "sUsername: " + sUsername + ", sAddress: " + pos
					+ ", sPhone: " + sPhone + ", iSex: " + iSex + ", iLeibie1: " + iLeibie1);
			
			if (isTest) {
				UiUtils.makeToast(getActivity().getApplicationContext(), "sUsername: " + sUsername + ", sAddress: " + pos
						+ ", sPhone: " + sPhone + ", iSex: " + iSex + ", iLeibie1: " + iLeibie1);
			} else {
				
				if (mProgressDialog == null) {
					mProgressDialog = ProgressDialog.show(getActivity(), "", "正在提交，请稍候...");
				} else {
					mProgressDialog.show();
				}
				
				mAddInfoMsg = new AddInfoMsg();
				mAddInfoMsg.setName(sUsername);
				// The typed address text is sent as entered, alongside the separately obtained
				// coordinates in pos.
				mAddInfoMsg.setAddr(sAddress);
				mAddInfoMsg.setPhone(sPhone);
				mAddInfoMsg.setContent(sSelfInfo);
				mAddInfoMsg.setGender(iSex);
				mAddInfoMsg.setType(iLeibie1);
				mAddInfoMsg.setSubtype(iSubType);
				mAddInfoMsg.setPos(pos);

				mAddInfoMsg.setResponseHandler(new BaseResponseHanlder<MsgResponse<Object>> () {
					@Override
					protected boolean onHandle(AbsParser.ParserResult<HttpResponse<byte[]>, HttpResponse<MsgResponse<Object>>> data) {
						// If the base handler returns true, only the dialog is dismissed.
						// Otherwise the body's error code decides the outcome.
						if(super.onHandle(data)){
							mProgressDialog.dismiss();
							return true;
						}else{
							mProgressDialog.dismiss();
							// Error 0 means success, and the form is reset. Clearing the address
							// counts as a later address change, so pos is also cleared and the
							// address toast appears. The next submit then needs a new location or
							// geocode.
							if (data.getParserResult().getBody().getError() == 0) {
								username.setText("");
								address.setText("");
								phone.setText("");
								sex.setSelection(0);
								type.setSelection(0);
								sub_type.setSelection(0);
								selfInfo.setText("");
								ToastUtils.showLong(getActivity(), "您的服务信息已经注册成功!");
							} else {
								// The failure toast adds the server's reason only when info is
								// non-null.
								ToastUtils.showLong(getActivity(), new StringBuilder("提交失败!")
										.append(data.getParserResult().getBody().getInfo()==null?"":"\n失败原因:"+data.getParserResult().getBody().getInfo())
										.toString());
							}
							return true;
						}
					}
				});
				// The handler above runs when the response arrives.
				mAddInfoMsg.request();				
			}

		}
	}

}
