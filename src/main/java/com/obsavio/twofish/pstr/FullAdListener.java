package com.obsavio.twofish.pstr;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad callbacks for the full-screen ad. Every callback, including load failure, is a no-op, so the
 * game never reacts to ad events.
 */
public class FullAdListener extends AdListener {
    private Context mContext;
  
    public FullAdListener(Context context) {
        mContext = context;
    }

    @Override
    public void onAdLoaded() {
        // Запрос успешно завершен.
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Each known error code is matched but does nothing; codes not listed fall through
        // silently.
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                break;
        }
    }

    @Override
    public void onAdOpened() {
        // Сработало при открытии интерстициальной рекламы.
    }

    @Override
    public void onAdClosed() {
        // Сработало при нажатии на кнопку закрытия интерстициальной рекламы.
    }

    @Override
    public void onAdLeftApplication() {
        // Сработало при срабатывании нажатии на интерстициальную рекламу.
    }
}
