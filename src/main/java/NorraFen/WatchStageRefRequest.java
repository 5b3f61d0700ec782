/*
 * Requests five stage records by number, sent as POST parameters "noa" to "noe", and parses the
 * reply into UserStageInfo objects. SetData must supply an array of at least five ids before run;
 * a shorter or null array throws inside the try, leaving an empty reply and no records. run stores
 * the body in the inherited ReceiveStr, Analyze fills _readinfo, and the inherited _readed flag is
 * set last. GetStages and IsSuccess are synchronized readers.
 */
package NorraFen;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class WatchStageRefRequest  extends AxesAsyncHttpRequest {

    public boolean _isSuccess;
    List<UserStageInfo> _readinfo = new ArrayList<UserStageInfo>();
    public int[] _Requestid;

    public WatchStageRefRequest(String ps_url){
        super(ps_url);
    }

    public  void SetData(int[] pi_Requestid){
        _Requestid = pi_Requestid;
    }

    @Override
    public void run() {
        HttpURLConnection httpurlconnection = null;
        try {
            List<HttpKeyValuePair> params = new ArrayList<HttpKeyValuePair>();
            // Only indexes 0 to 4 are read; elements past the fifth are ignored.
            params.add(new HttpKeyValuePair("noa", String.valueOf(_Requestid[0])));
            params.add(new HttpKeyValuePair("nob", String.valueOf(_Requestid[1])));
            params.add(new HttpKeyValuePair("noc", String.valueOf(_Requestid[2])));
            params.add(new HttpKeyValuePair("nod", String.valueOf(_Requestid[3])));
            params.add(new HttpKeyValuePair("noe", String.valueOf(_Requestid[4])));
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
            try {
                String line;
                while( (line = reader.readLine()) != null ) {
                    result.append(line);
                    // Lines keep a trailing "\n"; Analyze treats it as a token separator.
                    result.append("\n");
                }
            } finally {
                // Only the reader is closed here; disconnecting is left to the outer finally, so
                // it also covers failures before the body is read.
                reader.close();
            }
            ReceiveStr = result.toString();
            _isSuccess = true;
        } catch (Exception e) {
            ReceiveStr = "";
        } finally {
            // The null check covers failures before openConnection, such as a short _Requestid
            // array or a malformed URL.
            if (httpurlconnection != null) {
                httpurlconnection.disconnect();
            }
        }

        // Analyze runs even after a failure, when the empty reply yields no records.
        Analyze();

        _readed = true;
    }

    public synchronized  List<UserStageInfo> GetStages(){
        return  _readinfo;
    }

    public synchronized boolean IsSuccess(){
        return  _isSuccess;
    }

    /**
     * Records here have one field fewer than in the other stage readers: after loseCount the next
     * token must be "stgend", so drawCount is not read and stays 0. Example:
     * "stgdata<br>\n4<br>\nabcd<br>\n900<br>\n1%2<br>\n0<br>\n3<br>\nstgend" gives stageId 4,
     * power 900, 0 wins and 3 losses.
     */
    private void Analyze(){
        // "<br>" with an optional "\n" after it counts as one separator, and a bare "\n" also
        // separates; a doubled separator leaves an empty token that takes up a field slot.
        String[] ary = ReceiveStr.split("<br>\n?|\n");
        int NumberFlag = 0;
        int infoNo=0;
        UserStageInfo setInfo = new UserStageInfo();
        for(int i=0;i<ary.length;++i) {
            // A "stgdata" token only starts a record between records; inside one it is read as a
            // field value.
            if (ary[i].equals("stgdata") && NumberFlag==0) {
                NumberFlag = 1;
                setInfo = new UserStageInfo();
            } else {
                if(NumberFlag == 0 ||setInfo == null)
                    continue;
                switch (infoNo){
                    case 0:
                        try {
                            setInfo.stageId = Integer.parseInt(ary[i]);
                        }catch (NumberFormatException e){
                            // Unparsable numbers become 0; for stageId that differs from the
                            // constructor's -1.
                            setInfo.stageId = 0;
                        }
                        ++infoNo;
                        continue;
                    case 1:
                        setInfo.usrname = ary[i];
                        ++infoNo;
                        continue;
                    case 2:
                        try {
                            setInfo.power = Integer.parseInt(ary[i]);
                        }catch (NumberFormatException e){
                            setInfo.power = 0;
                        }
                        ++infoNo;
                        continue;
                    case 3:
                        setInfo.forcedata = String2ByteText(ary[i]);
                        ++infoNo;
                        continue;
                    case 4:
                        try {
                            setInfo.winCount = Integer.parseInt(ary[i]);
                        }catch (NumberFormatException e){
                            setInfo.winCount = 0;
                        }
                        ++infoNo;
                        continue;
                    case 5:
                        try {
                            setInfo.loseCount = Integer.parseInt(ary[i]);
                        }catch (NumberFormatException e){
                            setInfo.loseCount = 0;
                        }
                        ++infoNo;
                        continue;
                    case 6:
                        // Other tokens are skipped while waiting for "stgend", and a record that
                        // never gets it is dropped.
                        if (ary[i].equals("stgend")) {
                            // _readinfo is not cleared in this class, so repeated runs keep adding
                            // records.
                            _readinfo.add(setInfo);
                            NumberFlag = 0;
                            infoNo=0;
                        }
                        else
                            continue;
                        break;
                }
            }
        }
    }

    /**
     * Turns "%"-separated decimal numbers back into bytes, four big-endian bytes per number as
     * DataOutputStream writes them, and skips pieces that fail to parse. Example: "3%-1%" gives 00
     * 00 00 03 FF FF FF FF.
     */
    public byte[] String2ByteText(String ps_InputCharaDo)
    {
        String[] InputCharaArray = ps_InputCharaDo.split("%");

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(InputCharaArray.length*4);
        DataOutputStream ds = new DataOutputStream(byteStream);
        try {
            for (int i = 0; i < InputCharaArray.length; ++i) {
                try {
                    int value = Integer.parseInt(InputCharaArray[i]) ;
                    ds.writeInt(value);
                }catch (java.lang.NumberFormatException e){

                }
            }
            ds.close();
        }catch (IOException e){

        }

        return  byteStream.toByteArray();
    }
}
