// Stand-in for the QQ open SDK (com.tencent.tauth, not served here; no QQ client on this device): only the members this app calls, written from its callers.
package com.tencent.tauth;

/**
 * Only onCancel here; the QQ SDK also has onComplete and onError.
 */
public interface IUiListener {
    /** The request was not carried out. */
    void onCancel();
}
