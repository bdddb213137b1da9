package cn.jiguang.verifysdk.auth;

import android.content.Context;

public final class AuthHelperFactory {

    /**
     * The carrier helper for "CU" or "CT"; null for any other operator.
     */
    public static SdkCallback create(Context ctx, String operatorName) {
        // The match is exact and case-sensitive. "testUi" and null both fall through to null.
        if ("CU".equals(operatorName)) {
            return CuAuthHelper.getInstance(ctx);
        } else if ("CT".equals(operatorName)) {
            return CtAuthHelper.getInstance(ctx);
        }
        return null;
    }
}
