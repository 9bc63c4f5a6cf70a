/*
 * Stand-in for the ad service SDK's listener (the SDK itself can't be had): the callbacks the
 * screens implement.
 */
package com.alvelin;

public interface AlveLinListener {
	void onClickAd();

	void onCloseAd();

	void onCloseMogoDialog();

	void onFailedReceiveAd();

	void onRealClickAd();

	void onReceiveAd();

	void onRequestAd();
}
