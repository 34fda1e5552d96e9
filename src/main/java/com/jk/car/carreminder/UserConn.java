/*
 * Logs the user in to the app's server, registers an Android account of type accTpNm for sync,
 * then uploads the local car data. On create it reads the sync flags from the "CarRmd" preferences
 * and sets isAccReg and createAccount. If an account exists and sync is on, it authenticates at
 * once with that account's stored credentials. authenticate posts a JSON login on a background
 * thread and hands the result code to onAuthenticationResult on the main thread through handler. A
 * successful code registers or updates the account, finishes the activity and sends the data built
 * by CarInfoBiz as a form post on another thread.
 */
package com.jk.car.carreminder;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.regex.Pattern;

public class UserConn extends AccountAuthenticatorActivity {

	private EditText usrIdTxt;
	private EditText pwdTxt;
	private TextView status;
	private Handler handler;
	public static final String PARAM_USERNAME = "username";
	private String usrEmlId;
	private String usrPwd;
	/**
	 * Local user id used to select the data to upload; the login itself uses the e-mail in
	 * usrEmlId.
	 */
	private String usrId;
	private AccountManager accountManager;
	/**
	 * Sent with the login and replaced by the server's token on an NU or AL reply.
	 */
	private String authToken;
	/**
	 * 0: no sync date saved; 3: sync date saved but no account; 2: account exists with sync off;
	 * 1: account exists with sync on.
	 */
	private int isAccReg = 0;

	/**
	 * True when no account is registered, so a successful login adds one; otherwise regAccInfo
	 * updates the existing account.
	 */
	protected boolean createAccount = false;

	public static final String PARAM_CREDENTIALS = "confirmCredentials";
	public static final String PARAM_AUTHTOKEN_TYPE = "authtokenType";
	private Thread authentication;

	public static final String accTpNm = "com.jk.car.carreminder";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);

		this.usrId = shp.getString("usr_id", null);
		String sycUse = shp.getString("SYN_USE", "N");
		String sycDt = shp.getString("SYN_DT", null);

		setContentView(R.layout.activity_user_conn);

		usrIdTxt = (EditText) findViewById(R.id.email_edit);
		pwdTxt = (EditText) findViewById(R.id.pin_edit);
		status = (TextView) findViewById(R.id.message);
		handler = new Handler();
		accountManager = AccountManager.get(getApplicationContext());

		// No saved sync date means no sync has run, so the login form is shown unchanged.
		if ((sycDt == null) || (sycDt.isEmpty())) {
			this.isAccReg = 0;
		}

		else {

			// 1. 어카운트 정보가 들어 있는지 확인
			//
			Account[] accounts = accountManager
					.getAccountsByType(accTpNm);

			if (accounts == null || accounts.length == 0) {
				this.isAccReg = 3;
			} else {

				// Hidden because the credentials come from the registered account.
				usrIdTxt.setVisibility(View.INVISIBLE);
				pwdTxt.setVisibility(View.INVISIBLE);

				// Only the first account of this type is used.
				this.usrEmlId = accounts[0].name;
				this.authToken = accountManager.peekAuthToken(accounts[0],
						accTpNm);
				this.usrPwd = accountManager.getPassword(accounts[0]);

				// With SYN_USE "N" only a status message is shown; otherwise the button label
				// changes and login starts at once.
				if (sycUse.equals("N")) {
					this.isAccReg = 2;
					status.setText(getString(R.string.lbl_dis_con));
				} else {
					this.isAccReg = 1;
					Button btn = (Button) findViewById(R.id.ok_button);

					btn.setText(getString(R.string.lbl_cls_con));
					// Relies on the account's password and token loaded just above.
					doAutoSynch();
				}
			}
		}
		// 등록된 계정이 없으면 로그인 성공 시 계정을 새로 만든다.
		createAccount = (isAccReg == 0 || isAccReg == 3);

	}

	public void goConnWeb(View view) {
		usrEmlId = usrIdTxt.getText().toString();
		usrPwd = pwdTxt.getText().toString();

		// An empty e-mail or password shows an error and sends nothing.
		if (TextUtils.isEmpty(usrEmlId) || TextUtils.isEmpty(usrPwd)) {
			status.setText(R.string.lbl_error);
		} else {

			showProgress();
			// Start authenticating...
			authentication = authenticate();

		}
	}

	/**
	 * 자동으로 서버에 접근해서 데이타를 저장/갱신한다.
	 */
	private void doAutoSynch() {
		showProgress();
		authentication = authenticate();
	}

	/**
	 * Shared by both network threads; each one assigns it before use.
	 */
	HttpURLConnection urlConnection = null;

	/**
	 * JSON 문자열 값 안의 역슬래시와 따옴표를 이스케이프한다.
	 */
	private static String escJson(String val) {
		// Null becomes the text null, which the caller wraps in quotes, so the field reads "null".
		if (val == null) {
			return "null";
		}
		// Backslashes are doubled first so the backslashes added before quotes are not doubled
		// again; for input a\b"c the result is a\\b\"c.
		return val.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 폼 전송용 값을 URL 인코딩한다.
	 */
	private static String encForm(String val) throws UnsupportedEncodingException {
		// Null is sent as the literal text null, not as an empty value.
		if (val == null) {
			return "null";
		}
		// Encoding keeps '&' and '=' in a value from splitting the form fields.
		return URLEncoder.encode(val, "UTF-8");
	}

	private Thread authenticate() {

		final Thread authenticator = new Thread() {
			// Stays null if any step throws, and onAuthenticationResult treats that like a
			// failure.
			String loginRtnCd = null;

			public void run() {
				try {

					// 1. 서버 주소
					URL url = new URL(
							getString(R.string.svr_url) + "/mob/mobAuth.do");

					// 2. Header 설정
					//

					urlConnection = (HttpURLConnection) url.openConnection();

					urlConnection.setDoOutput(true);
					urlConnection.setDoInput(true);
					urlConnection.setRequestMethod("POST");
					urlConnection.setRequestProperty("Content-Type",
							"application/json; charset=UTF-8");

					// JSON 요청 본문 만들기
					//
					String colon = ":";
					String comma = ",";

					StringBuffer jsonBuf = new StringBuffer();
					jsonBuf.append("{");
					jsonBuf.append("\"usr_eml\"");
					jsonBuf.append(colon);
					jsonBuf.append("\"");
					jsonBuf.append(escJson(usrEmlId));
					jsonBuf.append("\"");
					jsonBuf.append(comma);
					jsonBuf.append("\"pwd\"");
					jsonBuf.append(colon);
					jsonBuf.append("\"");
					jsonBuf.append(escJson(usrPwd));
					jsonBuf.append("\"");
					jsonBuf.append(comma);
					jsonBuf.append("\"auth_key\"");
					jsonBuf.append(colon);
					jsonBuf.append("\"");
					jsonBuf.append(escJson(authToken));
					jsonBuf.append("\"");
					jsonBuf.append("}");

					String postParameters = jsonBuf.toString();
					// The fixed length is the body's byte count in the default charset, the same
					// charset the writer below uses.
					urlConnection
							.setFixedLengthStreamingMode(postParameters
									.getBytes().length);

					// 4. 데이타 전송
					//
					OutputStreamWriter wr = new OutputStreamWriter(
							urlConnection.getOutputStream());

					// 스트링버퍼에있는내용을스트림에쓰기
					wr.write(jsonBuf.toString());
					wr.flush();

					// Sends the request; for an error status getInputStream throws, which leaves
					// loginRtnCd null.
					int rtnCd = urlConnection.getResponseCode();

					// 8. 전송 된 데이타에 대한 응답
					//
					InputStream in = urlConnection.getInputStream();

					// 스트림을받기위한InputStreamReader클래스선언
					InputStreamReader isr = new InputStreamReader(in);
					// 응답을 줄 단위로 읽기 위한 BufferedReader
					BufferedReader br = new BufferedReader(isr);
					StringBuffer sb = new StringBuffer();
					String s = null;
					while ((s = br.readLine()) != null) {
						sb.append(s);
					}

					// The reply is one string of fields separated by %^%, quoted because ^ is a
					// regex metacharacter; field 0 is the result code and, for NU and AL, field 1
					// is the new token.
					final String[] rtnArr = sb.toString().split(
							Pattern.quote("%^%"));

					System.out.println("========Cool==========:\r\n" + rtnArr[0]);

					loginRtnCd = rtnArr[0];

					// 사용자가 새로 생성 된 경우
					//
					if (rtnArr[0].equals("NU")) {
						authToken = rtnArr[1];
					}

					// 사용자가 기존에 계정을 가지고 있으며 동기화 등록이
					// 되어있을때.
					//
					else if (rtnArr[0].equals("AL")) {
						authToken = rtnArr[1];
					}
					// 인증 실패: 별도 처리 없음
					else if (rtnArr[0].equals("AF")) {
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Posted whether or not the request succeeded, so the result is always handled on
				// the main thread.
				handler.post(new Runnable() {
					public void run() {
						onAuthenticationResult(loginRtnCd);
					}
				});
			}
		};
		authenticator.start();
		return authenticator;
	}

	/**
	 * 서버 인증 결과 코드에 따라 계정을 등록하고,
	 * 신규 사용자(NU)면 데이터를 생성해 전송하고 그 외에는 동기화한다.
	 * 
	 * @param loginRtnCd
	 *            서버가 돌려준 인증 결과 코드
	 */
	public void onAuthenticationResult(String loginRtnCd) {

		// On failure the error appears only for a new login; with an existing account the screen
		// stays silent.
		if (loginRtnCd == null || loginRtnCd.equals("AF")) {

			if (createAccount) {
				status.setText(getText(R.string.lbl_error));
			}
		} else {
			// regAccInfo calls finish, but the upload below still starts because finish only
			// schedules the activity to close.
			regAccInfo();

			if (loginRtnCd.equals("NU")) {
				doMkData();
			} else {
				doSyncData();
			}
		}
	}

	/*
	 * 동기화용 계정을 등록하거나 갱신한 뒤 화면을 닫는다.
	 */
	protected void regAccInfo() {

		// 2. 동기화 기능을 위한 계정 등록
		//
		Account account = new Account(usrEmlId, accTpNm);

		// A new account gets its password and token in one call, plus automatic sync for the
		// contacts authority; an existing account has both updated separately.
		if (createAccount) {
			Bundle data = new Bundle();
			data.putString("AuthToken", authToken);
			accountManager.addAccountExplicitly(account, usrPwd, data);

			ContentResolver.setSyncAutomatically(account,
					"com.android.contacts", true);

		} else {
			accountManager.setPassword(account, usrPwd);
			accountManager.setUserData(account, "AuthToken",
					authToken);
		}

		finish();
	}

	String sndTxt = null;

	private void doMkData() {

		try {

			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));

			// The flag is true here and false in doSyncData; otherwise the two paths are the same.
			sndTxt = carBiz.searchSyncData(true, this.usrId);

			System.out.println("------------ Opening Soon ------------");
			System.out.println(sndTxt);
			System.out.println("------------ Ending Soon ------------");

			sndData();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void doSyncData() {

		try {

			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));

			sndTxt = carBiz.searchSyncData(false, this.usrId);

			sndData();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * Hides the progress UI for a lengthy operation.
	 */
	protected void hideProgress() {
	}

	/*
	 * Shows the progress UI for a lengthy operation.
	 */
	protected void showProgress() {

	}

	/**
	 * Posts the e-mail, password and built data string as a URL-encoded form to the init-sync
	 * endpoint, then reads the full response.
	 */
	private Thread sndData() {

		final Thread sender = new Thread() {
			public void run() {
				try {

					// 1. 서버 주소
					URL url = new URL(
							getString(R.string.svr_url) + "/mob/doInitSyncData.do");

					// 2. Header 설정
					//

					urlConnection = (HttpURLConnection) url.openConnection();

					urlConnection.setDoOutput(true);
					urlConnection.setDoInput(true);
					urlConnection.setRequestMethod("POST");

					StringBuffer jsonBuf = new StringBuffer();

					jsonBuf.append("usr_eml=");
					jsonBuf.append(encForm(usrEmlId));
					jsonBuf.append("&");
					jsonBuf.append("pwd=");
					jsonBuf.append(encForm(usrPwd));
					jsonBuf.append("&");
					jsonBuf.append("dataStr=");
					// sndTxt must already be set; both callers assign it before calling sndData.
					jsonBuf.append(encForm(sndTxt));

					String postParameters = jsonBuf.toString();
					urlConnection
							.setFixedLengthStreamingMode(postParameters
									.getBytes().length);

					// 4. 데이타 전송
					//
					OutputStreamWriter wr = new OutputStreamWriter(
							urlConnection.getOutputStream());

					// 스트링버퍼에있는내용을스트림에쓰기
					wr.write(jsonBuf.toString());
					wr.flush();

					int rtnCd = urlConnection.getResponseCode();
					if (rtnCd == HttpURLConnection.HTTP_OK) {
					}

					// 8. 전송 된 데이타에 대한 응답
					//
					InputStream in = urlConnection.getInputStream();

					// 스트림을받기위한InputStreamReader클래스선언
					InputStreamReader isr = new InputStreamReader(in);
					// 응답을 줄 단위로 읽기 위한 BufferedReader
					BufferedReader br = new BufferedReader(isr);
					StringBuffer sb = new StringBuffer();
					String s = null;
					while ((s = br.readLine()) != null) {
						sb.append(s);
					}

					System.out.println("--------------------------------tttttt-----------------------------------------");

				} catch (Exception e) {
					e.printStackTrace();
				}

				handler.post(new Runnable() {
					public void run() {

					}
				});
			}
		};
		sender.start();
		return sender;
	}

}
