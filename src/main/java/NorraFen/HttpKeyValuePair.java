package NorraFen;

/**
 * One name and value of a POST body; AxesAsyncHttpRequest.GetPostParameters encodes both.
 */
public class HttpKeyValuePair {

    final String key;
    final String value;

    public HttpKeyValuePair(String ps_key, String ps_value){
        key = ps_key;
        value = ps_value;
    }
}
