/*
 * Calls the game makes to the platform to show or hide ads.
 */
package com.obsavio.twofish.pstr;

public interface IReqHandler {

	public void showAd(boolean show);

	public void showFullAd(boolean show);

}
