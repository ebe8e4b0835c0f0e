// Stand-in for Material's R: the one id the app looks up, the same number as its own R.id.design_bottom_sheet.
package com.google.android.material;

public final class R {
    public static final class id {
        public static final int design_bottom_sheet = 0x7f0a0047;
    }
}
