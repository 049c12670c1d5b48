// Stand-in for the store library's IAPLib: the client callbacks and the store's one "purchased" flag, false unless a test sets it.
package com.feelingk.iap;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public final class IAPLib {
	public static final int HND_ERR_ITEMAUTH = 2007;
	private static boolean purchased;

	private IAPLib() {}

	/** For tests only: makes the store report the item as bought. */
	public static void setPurchasedForTest(boolean value) { purchased = value; }
	static boolean isPurchased() { return purchased; }

	public interface OnClientListener {
		void onError(int aErrorStatus, int aErrorCode);
		void onDlgAutoPurchaseInfoCancel();
		void onDlgError();
		void onDlgPurchaseCancel();
		void onJoinDialogCancel();
		void onJuminNumberDlgCancel();
		void onItemAuthInfo(ItemAuthInfo itemAuthInfo);
		Boolean onItemQueryComplete();
		void onItemPurchaseComplete();
		void onWholeQuery(ItemAuth[] items);
		void onItemUseQuery(ItemUse itemUse);
		void onPurchaseDismiss();
	}
}
