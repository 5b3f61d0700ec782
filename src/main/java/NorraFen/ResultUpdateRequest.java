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

/**
 * Posts the end of a net battle: the stage id as "no" and the result as "result" (1 win, 0 lose,
 * 2 draw, 3 already fought). The reply is kept raw and not parsed.
 */
public class ResultUpdateRequest extends AxesAsyncHttpRequest {
    UserStageInfo _stageInfo;
    int _result;

    public ResultUpdateRequest(String ps_url) {
        super(ps_url);
    }

    public void SetData(UserStageInfo stginfo, int pi_result) {
        _stageInfo = stginfo;
        _result = pi_result;
    }

    @Override
    public void run() {
        try {
            List<HttpKeyValuePair> params = new ArrayList<HttpKeyValuePair>();
            // SetData must come first; a null _stageInfo throws here and leaves an empty reply.
            params.add(new HttpKeyValuePair("no", String.valueOf(_stageInfo.stageId)));
            params.add(new HttpKeyValuePair("result", String.valueOf(_result)));
            StringBuilder postData = GetPostParameters(params);

            Uri uri = Uri.parse(AccessUrl);
            URL url = new URL(uri.toString());
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
            try {
                httpurlconnection.setDoOutput(true);
                httpurlconnection.setRequestMethod("POST");
                OutputStream os = httpurlconnection.getOutputStream();
                PrintStream ps = new PrintStream(os);
                ps.print(postData.toString());    // POSTパラメータ書き込み
                ps.close();

                _httpResult = httpurlconnection.getResponseCode();
                InputStream is = httpurlconnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, webEncode));
                try {
                    StringBuilder result = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    ReceiveStr = result.toString();
                } finally {
                    reader.close();
                }
            } finally {
                httpurlconnection.disconnect();
            }

        } catch (Exception e) {
            ReceiveStr = "";
        }

        // This is set on failure too, so _readed alone does not mean the result was counted.
        _readed = true;
    }
}
