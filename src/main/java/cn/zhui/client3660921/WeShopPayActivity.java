package cn.zhui.client3660921;

/**
 * Pays an order (extras TID, toUID, PayTypeList); the payment screen is filled by its own issue and
 * is only this entry point so far.
 */
public class WeShopPayActivity extends BaseActivity {
}
