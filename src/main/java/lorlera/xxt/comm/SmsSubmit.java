/*
 * Sends an SMS request as a UTF-8 form POST to URL_SENDSMS on a background thread and reads the
 * whole response body as text. A progress dialog is shown in onPreExecute and cancelled in
 * onPostExecute. Only a body of exactly "ok" counts as success, which toasts and finishes the
 * activity. Anything else, including the empty string left by a network failure, is toasted as a
 * failure together with the body.
 */
package lorlera.xxt.comm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * Run with execute(content, mobile, sendtime); fewer than three arguments throws before the try
 * block, so it is not caught.
 */
public class SmsSubmit extends AsyncTask<String, Void, String> {

    Activity activity;
    ProgressDialog dialog;

    public SmsSubmit(Activity context) {
        activity = context;
    }

    @Override
    protected String doInBackground(String... data) {
        InputStream is = null;
        String result = "";
        // Uses the token current when the task runs, so a login must have completed first.
        BasicNameValuePair token_pair = new BasicNameValuePair("token", Const.TOKEN);
        BasicNameValuePair content_pair = new BasicNameValuePair("content", data[0]);
        BasicNameValuePair mobie_pair = new BasicNameValuePair("mobile", data[1]);
        BasicNameValuePair sendtime_pair = new BasicNameValuePair("sendtime", data[2]);

        List<NameValuePair> param = new ArrayList<NameValuePair>();
        param.add(token_pair);
        param.add(content_pair);
        param.add(mobie_pair);
        param.add(sendtime_pair);

        try {
            // Encodes the form as UTF-8 so that non-ASCII content is percent-encoded correctly.
            HttpEntity entity = new UrlEncodedFormEntity(param, HTTP.UTF_8);

            HttpPost httppost = new HttpPost(Const.URL_SENDSMS);
            httppost.setEntity(entity);

            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity resEntiry = response.getEntity();

            is = resEntiry.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

            // lines read before a failure are kept in the result
            String line;
            // readLine strips line breaks, so a body "o\nk" is joined into "ok" and accepted.
            while ((line = reader.readLine()) != null) {
                result += line;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Empty when the request failed before any line was read, which onPostExecute treats as a
        // failure.
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Set in onPreExecute, which AsyncTask runs before doInBackground, so it is assigned by
        // now.
        dialog.cancel();

        // Exact comparison: "OK" or "ok " is reported as a failure.
        if (!result.equals("ok")) {
            Toast.makeText(activity, "发送失败：" + result, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "短信发送成功", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog = ProgressDialog.show(activity, "", "正在发送，请稍等。。。");
    }

}
