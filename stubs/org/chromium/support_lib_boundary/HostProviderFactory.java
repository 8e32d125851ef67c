// Stand-in for the WebView provider's factory (a host): a fixed feature list and handlers answering the boundary calls.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public class HostProviderFactory implements WebViewProviderFactoryBoundaryInterface {
    public static final String VERSION = "1.0";

    public String[] getSupportedFeatures() {
        // Fixed list here; a real WebView provider reports the features its build supports.
        return new String[] {"VISUAL_STATE_CALLBACK", "OFF_SCREEN_PRERASTER", "SAFE_BROWSING_ENABLE"};
    }

    public InvocationHandler getStatics() {
        return (proxy, m, args) -> {
            if (!m.getName().equals("getVersion")) {
                throw new UnsupportedOperationException(m.getName());
            }
            return VERSION;
        };
    }

    public InvocationHandler getWebkitToCompatConverter() {
        return (proxy, m, args) -> {
            if (!m.getName().equals("convertSettings")) {
                throw new UnsupportedOperationException(m.getName());
            }
            Object s = args[0];
            return (InvocationHandler) (p, n, a) -> s.getClass().getMethod(n.getName(), n.getParameterTypes()).invoke(s, a);
        };
    }
}
