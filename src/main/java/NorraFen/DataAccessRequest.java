/*
 * Posts the stage id of a UserStageInfo as the "no" parameter and keeps the raw reply text in the
 * inherited ReceiveStr without parsing it. SetData must supply the stage info before run; a null
 * one throws inside the try and leaves an empty reply with _isSuccess false.
 */
package NorraFen;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DataAccessRequest extends AxesAsyncHttpRequest {
    boolean _isSuccess;
    UserStageInfo _stageInfo;

    public DataAccessRequest(String ps_url) {
        super(ps_url);
    }

    public void SetData(UserStageInfo stginfo) {
        _stageInfo = stginfo;
    }

    @Override
    public void run() {
        try {
            List<HttpKeyValuePair> params = new ArrayList<HttpKeyValuePair>();
            params.add(new HttpKeyValuePair("no", String.valueOf(_stageInfo.stageId)));
            StringBuilder postData = GetPostParameters(params);

            Uri uri = Uri.parse(AccessUrl);
            URL url = new URL(uri.toString());
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setRequestMethod("POST");
            OutputStream os = httpurlconnection.getOutputStream();
            PrintStream ps = new PrintStream(os);
            ps.print(postData.toString());    // POSTパラメータ書き込み
            ps.close();


            BufferedReader reader = null;
            try {
                _httpResult = httpurlconnection.getResponseCode();
                InputStream is = httpurlconnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is, webEncode));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                    // Each line is kept with a trailing "\n", so the reply's line structure
                    // survives in ReceiveStr.
                    result.append("\n");
                }
                ReceiveStr = result.toString();
            } finally {
                if (reader != null) {
                    reader.close();
                }
                // Closing and disconnecting sit in finally, so the connection is released even
                // when reading the body fails; the exception still reaches the outer catch.
                httpurlconnection.disconnect();
            }

            _isSuccess = true;

        } catch (Exception e) {
            ReceiveStr = "";
        }

        _readed = true;
    }
}
