/*
 * Fetches the list of stage records from the server with an empty POST and parses the reply into
 * UserStageInfo objects. run reads the body into the inherited ReceiveStr. Analyze then turns
 * "<br>"-separated tokens into records collected in _readinfo, and only after that is the
 * inherited _readed flag set. GetStages and IsSuccess are synchronized readers of that result, and
 * GetStages hands out the internal list itself.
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

public class ReadStageRequest  extends AxesAsyncHttpRequest{

    public boolean _isSuccess;
    List<UserStageInfo> _readinfo = new ArrayList<UserStageInfo>();

    public ReadStageRequest(String ps_url){
        super(ps_url);
    }

    @Override
    public void run() {
        try {

            Uri uri = Uri.parse(AccessUrl);
            URL url = new URL(uri.toString());
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setDoOutput(true);
            httpurlconnection.setRequestMethod("POST");
            OutputStream os = httpurlconnection.getOutputStream();
            PrintStream ps = new PrintStream(os);
            // The output stream is opened and closed with nothing written, so the POST goes out
            // with an empty body.
            ps.close();

            _httpResult = httpurlconnection.getResponseCode();
            InputStream is = httpurlconnection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, webEncode));
            StringBuilder result = new StringBuilder();
            try {
                String line;
                while( (line = reader.readLine()) != null ) {
                    // No separator is added between lines, so fields must be split by "<br>" in
                    // the reply; a line break alone would merge two fields into one token.
                    result.append(line);
                }
            } finally {
                reader.close();
                httpurlconnection.disconnect();
            }
            ReceiveStr = result.toString();

            _isSuccess = true;

        } catch (Exception e) {
            ReceiveStr = "";
        }

        // Analyze also runs after a failure; the empty reply splits into one empty token, which
        // starts no record, so the list stays as it was.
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
     * Walks the tokens as a small state machine, where NumberFlag is 1 inside a record and infoNo
     * counts the fields read. The order is stageId, usrname, power, forcedata, winCount,
     * loseCount, drawCount, then "stgend" adds the record. Example:
     * "stgdata<br>12<br>abcd<br>35000<br>1%2<br>3<br>1<br>0<br>stgend" yields stageId 12, power
     * 35000, 8 bytes of forcedata, 3 wins, 1 loss and 0 draws.
     */
    private void Analyze(){
        String[] ary = ReceiveStr.split("<br>");
        int NumberFlag = 0;
        int infoNo=0;
        UserStageInfo setInfo = new UserStageInfo();
        for(int i=0;i<ary.length;++i) {
            // A "stgdata" token inside a record is not a restart; it is read as the current
            // field's value.
            if (ary[i].equals("stgdata") && NumberFlag==0) {
                NumberFlag = 1;
                setInfo = new UserStageInfo();
            } else {
                // Tokens before the first "stgdata" or between records are skipped.
                if(NumberFlag == 0 ||setInfo == null)
                    continue;
                switch (infoNo){
                    case 0:
                        try {
                            setInfo.stageId = Integer.parseInt(ary[i]);
                        }catch (NumberFormatException e){
                            // A non-numeric id becomes 0, which differs from the constructor's -1.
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
                        try {
                            setInfo.drawCount = Integer.parseInt(ary[i]);
                        }catch (NumberFormatException e){
                            setInfo.drawCount = 0;
                        }
                        ++infoNo;
                        continue;
                    case 7:
                        // Until "stgend" arrives, extra tokens after drawCount are ignored and
                        // infoNo stays at this case; a record that never gets "stgend" is not
                        // added.
                        if (ary[i].equals("stgend")) {
                            // _readinfo is not cleared in this class, so running the same request
                            // again appends to the earlier records.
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
     * Reverses the "%" encoding: each piece that parses as an int is written as four big-endian
     * bytes by DataOutputStream, and non-numeric pieces are skipped. Example: "1%2%" splits to
     * ["1","2"], because trailing empty pieces are dropped, and yields 00 00 00 01 00 00 00 02; an
     * empty string yields zero bytes.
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
