/*
 * Posts a user name, a power value and force data to the server, then reads the reply and extracts
 * a numeric stage id from it. SetData has to be called before run, because run encodes the stored
 * byte array into a "%"-separated list of integers for the "forcedata" parameter. run stores the
 * reply in the inherited ReceiveStr and parses the id from it. Only then does it set the inherited
 * _readed flag, so GetHttpData and GetSendedId give final values once that flag is up.
 */
package NorraFen;

import Utility.ByteUtility;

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

public class CreateStageRequest extends AxesAsyncHttpRequest {

    String _usrname="";
    byte[] _stgData;
    int _pow;
    public boolean _isSuccess;
    int _addedStageIdNo;

    public CreateStageRequest(String ps_url){
        super(ps_url);
    }

    public void SetData(String ps_usrname,int pi_pow, byte[] pb_stgData){
        _usrname = ps_usrname;
        _stgData = pb_stgData;
        _pow = pi_pow;
    }

    @Override
    public void run() {
        HttpURLConnection httpurlconnection = null;
        try {

            // If SetData was never called, _stgData is null and this throws; the catch below turns
            // that into an empty reply and an id of -1.
            String value = ByteText2String(_stgData);
            List<HttpKeyValuePair> params = new ArrayList<HttpKeyValuePair>();
            params.add(new HttpKeyValuePair("name",String.valueOf(_usrname)));
            params.add(new HttpKeyValuePair("pow", String.valueOf(_pow)));
            params.add(new HttpKeyValuePair("forcedata", value));
            StringBuilder postData = GetPostParameters(params);

            Uri uri = Uri.parse(AccessUrl);
            URL url = new URL(uri.toString());
            httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setRequestMethod("POST");
            OutputStream os = httpurlconnection.getOutputStream();
            PrintStream ps = new PrintStream(os);
            ps.print(postData.toString());	// POSTパラメータ書き込み
            ps.close();

            _httpResult = httpurlconnection.getResponseCode();
            InputStream is = httpurlconnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, webEncode));
            StringBuilder result = new StringBuilder();
            String line;
            // readLine drops line breaks and the lines are joined with nothing between them, so
            // the id can only be found through "<br>" separators.
            while( (line = reader.readLine()) != null ) {
                result.append(line);
            }
            reader.close();
            ReceiveStr = result.toString();

            _isSuccess = true;

        } catch (Exception e) {
            // An empty reply makes GetStageID return -1, which is what GetSendedId then reports.
            ReceiveStr = "";
        } finally {
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
        }

        _addedStageIdNo = GetStageID();

        _readed = true;
    }

    @Override
    public synchronized String GetHttpData() {
        return ReceiveStr;
    }

    public synchronized int GetSendedId(){
        return _addedStageIdNo;
    }

    /**
     * Every token except an armed "stageid" is parsed, and Id keeps the result of the last one.
     * Example: "ok<br>stageid<br>42" gives "ok" → -1, then "stageid" sets the flag, then "42" →
     * 42, so 42 is returned; a non-numeric token after it would turn the result back to -1.
     */
    private int GetStageID(){
        String[] ary = ReceiveStr.split("<br>");
        int NumberFlag = 0;
        int Id=-1;
        for(int i=0;i<ary.length;++i) {
            if (ary[i].equals("stageid") && NumberFlag==0) {
                NumberFlag = 1;
            } else {
                try {
                    Id = Integer.parseInt(ary[i]);
                }catch (NumberFormatException e){
                    Id=-1;
                }
                NumberFlag = 0;
                continue;
            }
        }
        return  Id;
    }

    // 用兵データを文字列に変換する
    public String ByteText2String(byte[] pb_InputCharaDo)
    {
        String forceData = "";
        int bytelength = pb_InputCharaDo.length;

        // Each group of four bytes becomes one integer followed by "%". Leftover bytes past the
        // last full group are ignored, so 10 bytes give two values such as "5%7%", and an empty
        // array gives "".
        for(int i=0;i<bytelength/4;i++)
            forceData += String.valueOf(ByteUtility.Bytes2Int(new byte[]{pb_InputCharaDo[i*4],pb_InputCharaDo[i*4+1],pb_InputCharaDo[i*4+2],pb_InputCharaDo[i*4+3]}))+"%";

        return forceData;
    }
}
