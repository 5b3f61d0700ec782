package NorraFen;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Base of the stage server requests. Each subclass sends its request in run() on its own thread
 * (or on the caller's, when run() is called directly), keeps the reply in ReceiveStr and sets
 * _readed last, so a poller that sees _readed also sees everything the request stored.
 */
public class AxesAsyncHttpRequest extends Thread {

    // Charset of the reply, and of the URL encoding of the POST body.
    protected String webEncode = "UTF-8";

    protected String AccessUrl;
    protected String ReceiveStr = "";
    protected int _httpResult;

    // Written by the request thread and polled by the game loop thread.
    public volatile boolean _readed;

    public AxesAsyncHttpRequest(String ps_url){
        AccessUrl = ps_url;
    }

    /**
     * Builds "k=v&k=v" with names and values URL-encoded in webEncode, so a "%" in the force data
     * goes out as "%25" and "&" or "=" in a value cannot split it.
     */
    public StringBuilder GetPostParameters(List<HttpKeyValuePair> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        for(int i=0;i<params.size();++i) {
            HttpKeyValuePair pair = params.get(i);
            if(i != 0)
                result.append("&");
            result.append(URLEncoder.encode(pair.key, webEncode));
            result.append("=");
            result.append(URLEncoder.encode(pair.value, webEncode));
        }
        return result;
    }

    public String GetHttpData(){
        return ReceiveStr;
    }

    /**
     * Interrupts the request thread if it is still running; on a finished, unstarted or directly
     * run request it does nothing.
     */
    public void Cancel(){
        if(isAlive())
            interrupt();
    }
}
