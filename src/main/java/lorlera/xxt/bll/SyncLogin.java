/*
 * Logs in on a background thread and, on success, preloads the session data the rest of the app
 * reads from Const. doInBackground sends the URL-encoded username and the MD5 hex of the password
 * to the login endpoint. On result 0 it stores the token in Const.TOKEN and saves both credentials
 * in the "xxt" preferences. It then loads phrases, address book and advertise lists, reporting
 * each step through publishProgress. The returned string is empty on success and otherwise holds a
 * message, and onPostExecute routes on exactly that.
 */
package lorlera.xxt.bll;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import java.net.URLEncoder;

import lorlera.xxt.activity.Go_Login;
import lorlera.xxt.activity.Home;
import lorlera.xxt.comm.Const;
import lorlera.xxt.comm.DownnLoadData;
import lorlera.xxt.comm.Utility;
import lorlera.xxt.json.Login;

/**
 * Run with execute(username, password); a non-empty result always means failure.
 */
public class SyncLogin extends AsyncTask<String, String, String> {

    Activity ownerActivity;
    ProgressDialog dialog;

    public SyncLogin(Activity act) {
        ownerActivity = act;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(ownerActivity, "登陆", "正在登陆，请稍等。。。");
    }

    @Override
    protected String doInBackground(String... params) {

        String ret = "";
        try {
            String uname = params[0];
            String pwd = params[1];
            // Checked before any network call; a null argument instead throws here and is reported
            // through the catch below.
            if (uname.equals("") || pwd.equals("")) {
                ret = "请输入用户名和密码";
                return ret;
            }
            String url = String.format("%s?username=%s&password=%s",
                    Const.URL_LOGIN, URLEncoder.encode(uname, "UTF-8"), Utility.GetMD5(pwd));
            Login login = Utility.GetJosnFromUrl(url, Login.class);
            if (login != null) {
                if (login.getResult() == 0) {
                    // Must precede the loads, because DownnLoadData builds its URLs from
                    // Const.TOKEN at call time.
                    Const.TOKEN = login.getToken();
                    SharedPreferences store = ownerActivity.getSharedPreferences("xxt", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor edit = store.edit();
                    edit.putString("username", uname);
                    edit.putString("password", pwd);
                    edit.commit();

                    // Each call reaches onProgressUpdate on the UI thread, which swaps the dialog
                    // text.
                    publishProgress("正在加载短信模板 。。。");
                    DownnLoadData.LoadSmsPhrase();

                    publishProgress("正在加载通讯录  。。。");
                    DownnLoadData.LoadAddressBook();

                    publishProgress("正在加载Advertise 。。。");
                    DownnLoadData.LoadAdvertise();
                } else {
                    ret = login.getMessage();
                }
            } else {
                ret = "登陆失败，请检查网络是否正常";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ret = "登陆异常，请检查网络。";
        }

        return ret;

    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        if (dialog != null)
            dialog.cancel();
        // The previous dialog is cancelled first so only one stays on screen across the three load
        // steps.
        dialog = ProgressDialog.show(ownerActivity, "数据加载", values[0]);
    }

    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);
        if (dialog != null)
            dialog.cancel();
        if (!result.equals("")) {
            // On the login screen the message is only toasted; from any other activity the user is
            // sent to Go_Login and the current activity is finished.
            if (ownerActivity instanceof Go_Login) {
                Toast.makeText(ownerActivity, result, Toast.LENGTH_LONG).show();
            } else {
                Intent intel = new Intent(ownerActivity, Go_Login.class);
                ownerActivity.startActivity(intel);
                ownerActivity.finish();
            }
        } else {
            Intent intel = new Intent(ownerActivity, Home.class);
            ownerActivity.startActivity(intel);
            ownerActivity.finish();
        }
    }

}
