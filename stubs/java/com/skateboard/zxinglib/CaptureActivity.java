// Stand-in for com.skateboard.zxinglib.CaptureActivity (zxinglib QR scanner). There is no camera here:
// it finishes at once without result data; a run supplies the scanned text as the result extra KEY_DATA.
package com.skateboard.zxinglib;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    public static final String KEY_DATA = "data";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result stays RESULT_CANCELED, whereas the library's scanner returns the scanned
        // text.
        finish();
    }
}
