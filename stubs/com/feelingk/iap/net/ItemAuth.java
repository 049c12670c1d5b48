// Stand-in for the store library's purchased-item record: empty, the game only names the type.
package com.feelingk.iap.net;

public class ItemAuth {
}
