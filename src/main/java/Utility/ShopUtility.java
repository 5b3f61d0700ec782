package Utility;

/**
 * Codes of the in-app billing service.
 */
public class ShopUtility {
	/** RESPONSE_CODE of a successful billing call. */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	/** Request code of the purchase activity; differs from BlueToothManager's 9999 and 8888. */
	public static final int BILLING_ACTIVITY_ID = 1001;
}
