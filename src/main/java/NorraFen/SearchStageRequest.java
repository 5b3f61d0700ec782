/*
 * Asks the server for stage records matching one request number, sent as the "no" POST parameter,
 * and parses the reply into UserStageInfo objects. SetData stores that number before run. run
 * reads the reply into the inherited ReceiveStr, Analyze fills _readinfo, and the inherited
 * _readed flag is set last. GetStages and IsSuccess are synchronized readers, and GetStages
 * returns the internal list rather than a copy.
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

public class SearchStageRequest  extends AxesAsyncHttpRequest {

    public boolean _isSuccess;
    List<UserStageInfo> _readinfo = new ArrayList<UserStageInfo>();
    public int _Requestid;

    public SearchStageRequest(String ps_url){
        super(ps_url);
    }

    public  void SetData(int pi_Requestid){
        _Requestid = pi_Requestid;
    }

    @Override
    public void run() {
        try {
            List<HttpKeyValuePair> params = new ArrayList<HttpKeyValuePair>();
            // Without a prior SetData, _Requestid is still 0 and 0 is sent.
            params.add(new HttpKeyValuePair("no", String.valueOf(_Requestid)));
            StringBuilder postData = GetPostParameters(params);

            Uri uri = Uri.parse(AccessUrl);
            URL url = new URL(uri.toString());
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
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
            try {
                while( (line = reader.readLine()) != null ) {
                    result.append(line);
                    // Each line keeps a trailing "\n"; Analyze treats it as a token separator.
                    result.append("\n");
                }
            } finally {
                // This finally covers only the body read; a failure in getResponseCode or
                // getInputStream goes straight to the outer catch.
                reader.close();
                httpurlconnection.disconnect();
            }
            ReceiveStr = result.toString();

            _isSuccess = true;

        } catch (Exception e) {
            ReceiveStr = "";
        }

        // Analyze runs after failures too; an empty reply produces no records.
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
     * The record layout is "stgdata", stageId, usrname, power, forcedata, winCount, loseCount,
     * drawCount, "stgend", split by "<br>" or a line break. Unparsable numbers become 0, and a record without
     * "stgend" is dropped.
     */
    private void Analyze(){
        // The pattern takes "<br>" with an optional following "\n" as one separator, so
        // "12<br>\nabcd" gives ["12","abcd"] with no empty token between them. Two separators in a
        // row, such as "<br><br>", still leave an empty token, which fills one field slot.
        String[] ary = ReceiveStr.split("<br>\n?|\n");
        int NumberFlag = 0;
        int infoNo=0;
        UserStageInfo setInfo = new UserStageInfo();
        for(int i=0;i<ary.length;++i) {
            // Only a "stgdata" seen between records opens a new one; inside a record the same word
            // is taken as a field value.
            if (ary[i].equals("stgdata") && NumberFlag==0) {
                NumberFlag = 1;
                setInfo = new UserStageInfo();
            } else {
                // Tokens outside a record, before its "stgdata" or after its "stgend", are passed
                // over.
                if(NumberFlag == 0 ||setInfo == null)
                    continue;
                switch (infoNo){
                    case 0:
                        try {
                            setInfo.stageId = Integer.parseInt(ary[i]);
                        }catch (NumberFormatException e){
                            // A non-numeric stage id gives 0 rather than the constructor's -1, so
                            // such a record looks like one with id 0.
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
                        // forcedata goes through String2ByteText, so non-numeric pieces between
                        // "%" signs vanish from the byte array instead of becoming 0.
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
                        try {
                            setInfo.drawCount = Integer.parseInt(ary[i]);
                        }catch (NumberFormatException e){
                            setInfo.drawCount = 0;
                        }
                        ++infoNo;
                        continue;
                    case 7:
                        // Tokens after drawCount that are not "stgend" are ignored while infoNo
                        // stays at this case.
                        if (ary[i].equals("stgend")) {
                            // _readinfo is not cleared in this class, so a second run appends to
                            // the records of the first.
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
     * Each "%"-separated piece that parses as an int becomes four big-endian bytes via
     * DataOutputStream, and pieces that do not parse are left out. Example: "7%x%9" gives 8 bytes
     * for 7 and 9, and "" gives an empty array.
     */
    public byte[] String2ByteText(String ps_InputCharaDo)
    {
        String[] InputCharaArray = ps_InputCharaDo.split("%");

        // The capacity is only a starting size; skipped pieces leave part of it unused.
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
