/*
 * Gates a paid unlock through an in-app purchase library. onCreate sets up the library with
 * mClientListener and branches on the "key" intent extra. On first launch it sends an item
 * authorization request and shows a progress dialog. If the item is already owned, onItemAuthInfo
 * stores a "pay" flag and shows an alert that closes the activity. An auth error (status 2007)
 * relaunches the same intent with "key" true, so the new instance opens the purchase dialog
 * instead. A completed purchase also stores the flag; cancels and dialog errors set result -10000
 * and finish.
 */
package com.elrenix.RevengeWolf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class PartPay extends IAPActivity{
	
	ProgressDialog progressDialog;
	String AppID = "YOUR_APP_ID";
	String PID = "0900430267";
	String BP_IP = null;
	int BP_Port = 0;
	/**
	 * Set true only in onItemPurchaseComplete, just before the activity finishes.
	 */
	Boolean bPaid = false;
	
	final int nDlgBasic		= 100;			// 기본아이템 결제 확인 Dialog ID
	final int nDlgPayment	= 101;			// 유료아이템 결제 확인 Dialog ID
	
	Button btBasic			= null;
	boolean auth;
	boolean checkNa;
	long naTime;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // request purchase list to server for check paid items
        IAPLibSetting mIapLibSetting = new IAPLibSetting();
        
        // The listener is set before IAPLibInit so that the auth request sent below reports back
        // through mClientListener.
        mIapLibSetting.AppID = AppID;
        mIapLibSetting.BP_IP = BP_IP;
		mIapLibSetting.BP_Port = BP_Port;
		mIapLibSetting.ClientListener = mClientListener;
		IAPLibInit(mIapLibSetting);
		
		// "key" is absent on a first launch and is set true only by the status 2007 handler in
		// onError.
		auth = getIntent().getBooleanExtra("key", false);
        if(auth == false)
        {
        	// The reply comes back later through onItemAuthInfo or onError; this progress dialog
        	// is dismissed only in onItemAuthInfo.
        	sendItemAuth(PID);
	        progressDialog = new ProgressDialog(this);
	        progressDialog.setTitle("구매내역 확인중");
	        progressDialog.setMessage("Please wait.....");
	        progressDialog.show();
	        auth = true;
        }
        else
        {
        	if(bPaid == false)
        	{
	        	// The outcome arrives in onItemPurchaseComplete or in one of the cancel callbacks.
	        	popPurchaseDlg(PID);
        	}
        	else
        	{
        		showDialog(nDlgPayment);
        	}
        }
    }
    
    @Override
    public Dialog onCreateDialog(int nDialogID){
		Dialog dlg = null;
		System.out.println(nDialogID);
		// Any ID other than the two constants returns null.
		switch(nDialogID) {

			case nDlgBasic:			
				AlertDialog.Builder adb0 = new AlertDialog.Builder(this);
				adb0.setTitle("기본 아이템");
				adb0.setMessage("기본 아이템 ");
	    		adb0.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
	    		});
	    		dlg = adb0.create();
	    		break;
				
			case nDlgPayment:			 
				AlertDialog.Builder adb1 = new AlertDialog.Builder(this);
				adb1.setTitle("유료 아이템");
				adb1.setMessage("유료 아이템 ");
	    		adb1.setPositiveButton("확인", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
	    		});
	    		dlg = adb1.create();
	    		break;
		}
		return dlg;
	}
    
    /**
     * Pressing the button finishes the activity without setting a result.
     */
    public void alert(Context context)
    {
    	AlertDialog.Builder ad;
    	String title, Message;
    	ad = new AlertDialog.Builder(context);

    	title = "구매내역 인증 완료";
    	Message = "이미 구매한 상품입니다.";

		ad.setTitle(title);
		ad.setMessage(Message);
    	ad.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int witch) {
				finish();
			}
    	});
    	ad.show();
    } 

    AlertDialog.Builder ad = null;

    IAPLib.OnClientListener mClientListener = new IAPLib.OnClientListener() {

		@Override
		public void onError(int aErrorStatus, int aErrorCode) {
			switch(aErrorStatus) {
			case 2007: // item auth error: restart this activity straight into the purchase dialog
				System.out.println("IAPLib. HND_ERR_ITEMAUTH");
				// Reusing this intent keeps its other extras, and because finish() comes before
				// startActivity, the relaunched instance takes the purchase branch.
				Intent intent = getIntent();
				intent.putExtra("key", true);
				finish();
				startActivity(intent);
				checkNa = false;
				break;
			}

     		System.out.println("onError    " + aErrorStatus + "    " +aErrorCode);
		}

		// 미사용
		@Override
		public void onDlgAutoPurchaseInfoCancel() {
		}

		@Override
		public void onDlgError() {
			// The dialog-error and cancel callbacks all report -10000 and close the activity.
			setResult(-10000);
			finish();
		}

		@Override
		public void onDlgPurchaseCancel() {
			setResult(-10000);
			finish();
		}

		@Override
		public void onJoinDialogCancel() {
			setResult(-10000);
			finish();
		}

		@Override
		public void onJuminNumberDlgCancel() {
			setResult(-10000);
			finish();
		}

		@Override
		public void onItemAuthInfo(ItemAuthInfo itemAuthInfo) {
			System.out.println("onItemAuthInfo");
			checkNa = false;
			// The flag is written before the progress dialog closes and the closing alert appears.
			buyItem();
			progressDialog.dismiss();
			alert(PartPay.this);
		}	

		@Override
		public Boolean onItemQueryComplete() {
			Boolean bReturn = true;
			return bReturn;
		}

		@Override
		public void onItemPurchaseComplete() {
			System.out.println("onItemPurchaseComplete");
			bPaid = true;
			// Writes the same flag as the auth path, so both an owned item and a new purchase end
			// with "pay" true.
			buyItem();
			finish();
		}
		

		@Override
		public void onWholeQuery(ItemAuth[] items) {
		}
		
		
    	public void buyItem()
    	{
    		// Writes "pay" to the private "wolftheblow" preferences. commit() writes synchronously
    		// before the caller goes on to finish or alert.
    		SharedPreferences pref = getSharedPreferences("wolftheblow", MODE_PRIVATE);

    		SharedPreferences.Editor prefEditor = pref.edit();

    		prefEditor.putBoolean("pay", true);

    		prefEditor.commit();
    	}


		@Override
		public void onItemUseQuery(ItemUse itemUse) {
		}

		@Override
		public void onPurchaseDismiss() {
		}

	};

}
