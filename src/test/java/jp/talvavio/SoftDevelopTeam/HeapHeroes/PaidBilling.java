package jp.talvavio.SoftDevelopTeam.HeapHeroes;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Test-only billing service: records the product ids the game asks to buy and, when paid, answers
 * as the Play Store does for a buyer who pays: a buy intent, then the purchase data as the result.
 */
public class PaidBilling extends IInAppBillingService.Stub {
	public final List<String> asked = new ArrayList<String>();
	public final List<String> owned = new ArrayList<String>();
	private final boolean paid;

	public PaidBilling(boolean paid) {
		this.paid = paid;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException {
		asked.add(sku);
		if (!paid) return super.getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
				new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
		return answer;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException {
		Bundle answer = super.getPurchases(apiVersion, packageName, type, continuationToken);
		ArrayList<String> data = new ArrayList<String>();
		for (String sku : owned) data.add(purchaseData(sku));
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		return answer;
	}

	/** The result the Play Store's purchase screen returns once the buyer has paid for sku. */
	public Intent paidResult(String sku) {
		owned.add(sku);
		return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", purchaseData(sku));
	}

	private static String purchaseData(String sku) {
		return "{\"productId\":\"" + sku + "\",\"purchaseState\":0}";
	}
}
