// Stand-in for the store library's item check answer: holds the item id.
package com.feelingk.iap.net;

public class ItemAuthInfo {
	public final String pid;

	public ItemAuthInfo(String pid) { this.pid = pid; }
}
