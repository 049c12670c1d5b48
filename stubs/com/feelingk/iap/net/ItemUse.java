// Stand-in for the store library's item-use record: empty, the game only names the type.
package com.feelingk.iap.net;

public class ItemUse {
}
