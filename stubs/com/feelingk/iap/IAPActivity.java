// Stand-in for the store library's purchase activity: answers unpaid (unless a test set IAPLib's flag); no server.
package com.feelingk.iap;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.feelingk.iap.net.ItemAuthInfo;

public class IAPActivity extends Activity {
	public static final int ERR_NOT_PURCHASED = 1;
	private IAPLib.OnClientListener listener;

	public void IAPLibInit(IAPLibSetting setting) { listener = setting.ClientListener; }

	public void sendItemAuth(final String pid) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (IAPLib.isPurchased()) listener.onItemAuthInfo(new ItemAuthInfo(pid));
				else listener.onError(IAPLib.HND_ERR_ITEMAUTH, ERR_NOT_PURCHASED);
			}
		});
	}

	public void popPurchaseDlg(String pid) {
		new AlertDialog.Builder(this)
			.setTitle("Purchase")
			.setMessage("Buy item " + pid + "?")
			.setPositiveButton("Buy", (d, w) -> {
				if (IAPLib.isPurchased()) listener.onItemPurchaseComplete();
				else listener.onDlgError();
			})
			.setNegativeButton("Cancel", (d, w) -> listener.onDlgPurchaseCancel())
			.setOnCancelListener(d -> listener.onDlgPurchaseCancel())
			.show();
	}
}
